/*
 * Same adapter as AppendDigitRefFirst: each call passes its String straight to
 * receiver.appendDigit.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.FieldValidationViewModel

class AppendDigitRefSecond(private val receiver: FieldValidationViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.appendDigit(p0)
    }
}
