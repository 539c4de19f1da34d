/*
 * Wraps the view model's clearHistory as a no-argument function value.
 */
package app.pelmeto.callbacks

import webview.WebViewModel

class ClearHistoryReferenceThree(
    private val viewModel: WebViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearHistory()
    }
}
