/*
 * Appends one digit to the grant view model's pin, ignoring it once six are held, and submits the
 * pin through PasscodeSubmitHandler2 when digitCount reads six.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.GrantViewModel
import app.wallet.ui.PasscodeSubmitHandler2

internal class PinDigitHandler(private val receiver: GrantViewModel) : (String) -> Unit {

    override fun invoke(digit: String) {
        val pinHandler = PasscodeSubmitHandler2(receiver)
        val currentPin = receiver.pin.value.orEmpty()
        if (currentPin.length < 6) {
            receiver.pin.value = currentPin + digit
            if (receiver.digitCount.value == 6) {
                pinHandler(requireNotNull(receiver.pin.value))
            }
        }
    }
}
