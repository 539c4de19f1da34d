/*
 * Clears the loading flag that the instalment request sets before it starts.
 */
package com.garravio.sdk.wallet

/** Lambda4 (on-load-complete handler) of LaunchTransactionCoroutine. */
class InstalmentsLoadedHandler(private val viewModel: ConfirmToPayViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingFlag.value = false
    } }
