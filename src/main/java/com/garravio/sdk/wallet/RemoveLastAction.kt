/*
 * No-argument callback that forwards each call to the view model's removeLast.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.FieldValidationViewModel

class RemoveLastAction(private val receiver: FieldValidationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.removeLast()
    }
}
