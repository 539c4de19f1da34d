/*
 * Adapts a FieldValidationViewModel into a no-argument function that calls its removeLast.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.FieldValidationViewModel

internal class LastPasscodeRemoverReference(
    private val receiver: FieldValidationViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.removeLast()
    }
}
