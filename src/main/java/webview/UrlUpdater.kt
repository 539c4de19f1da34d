/*
 * Writes each reported address to the view model, storing null as an empty string.
 */
package webview

internal class UrlUpdater(
    private val viewModel: WebViewModel
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        viewModel.mutableUrl.value = url.orEmpty()
    }
}
