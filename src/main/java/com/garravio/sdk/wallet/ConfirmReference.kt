/*
 * Function object that forwards each call to the view model's confirm().
 */
package com.garravio.sdk.wallet

class ConfirmReference(private val receiver: ConfirmToPayViewModel) : () -> Unit {
    override fun invoke() {
        receiver.confirm()
    }
}
