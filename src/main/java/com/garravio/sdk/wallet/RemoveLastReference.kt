/*
 * Function object that calls removeLast() on its FieldValidationViewModel each time it is invoked.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.FieldValidationViewModel

class RemoveLastReference(private val receiver: FieldValidationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.removeLast()
    }
}
