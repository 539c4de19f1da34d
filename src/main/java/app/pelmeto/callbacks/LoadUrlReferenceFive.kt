/*
 * Wraps the view model's loadUrl as a function taking one String.
 */
package app.pelmeto.callbacks

import webview.WebViewModel

class LoadUrlReferenceFive(
    private val viewModel: WebViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.loadUrl(url)
    }
}
