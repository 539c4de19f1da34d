/*
 * Callback that marks payment failed when the repository lacks a transaction id, and otherwise
 * calls its applySelection.
 */
package com.garravio.sdk.wallet

/** `fun () -> Unit` */
internal class RefreshPayCodeFunction(
    private val repository: CheckoutRepository
) : () -> Unit {
    override fun invoke() {
        if (repository.transactionId == null) {
            repository.payFailedLive.value = true
        } else {
            repository.applySelection()
        }
    }
}
