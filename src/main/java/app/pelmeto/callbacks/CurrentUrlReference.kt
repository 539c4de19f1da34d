package app.pelmeto.callbacks

import webview.WebViewModel

// Function to provide current URL
class CurrentUrlReference(
    private val viewModel: WebViewModel,
) : () -> String {
    /**
     * Reads the URL from the view model on every call, never cached.
     */
    override fun invoke(): String {
        return viewModel.getCurrentUrl()
    }
}
