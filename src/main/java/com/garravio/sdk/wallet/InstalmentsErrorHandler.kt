/*
 * Any exception while loading instalment details sets the confirm-to-pay timeout state to
 * SystemFatalError.
 */
package com.garravio.sdk.wallet

/** Lambda2 (onError handler) of LaunchTransactionCoroutine. */
class InstalmentsErrorHandler(private val viewModel: ConfirmToPayViewModel) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        viewModel.timeoutState.value = ConfirmToPayState.SystemFatalError
    } }
