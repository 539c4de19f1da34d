/*
 * Ends the given activity through finishWithResult with ActionHolder.SystemError and no extra
 * data.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ActionHolder

object ShowSystemErrorLambda2 : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        finishWithResult(activity, ActionHolder.SystemError, null)
    }
}
