/*
 * Singleton PayType handler that ignores the type it is given.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.data.paytype.PayType

object PayTypeSelectNoOp : (PayType) -> Unit {
    override fun invoke(it: PayType) = Unit
}
