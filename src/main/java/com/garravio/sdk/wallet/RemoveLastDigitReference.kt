/*
 * When invoked, drops the last entered digit, but only while the digit string holds one to five
 * characters. A null or empty value, or one of six or more characters, stays unchanged.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.GrantViewModel

internal class RemoveLastDigitReference(
    private val viewModel: GrantViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.digits.value?.let { value ->
            if (value.isNotEmpty() && value.length < 6) {
                viewModel.digits.value = value.dropLast(1)
            }
        }
    }
}
