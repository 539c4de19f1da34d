package com.garravio.sdk.wallet

/**
 * Callable wrapper that dismisses the held bottom sheet when invoked.
 */
private class DismissFunctionReference(private val receiver: AddCreditCardBottomSheetFragment) :
    () -> Unit {
    override fun invoke() {
        receiver.dismiss()
    }
}
