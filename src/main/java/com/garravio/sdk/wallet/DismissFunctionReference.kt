/*
 * Exposes the fragment's dismiss call as a plain no-argument function.
 */
package com.garravio.sdk.wallet

internal class DismissFunctionReference(private val receiver: AddCreditCardBottomSheetFragment) :
    () -> Unit {
    override fun invoke() {
        receiver.dismiss()
    }
}
