/*
 * Writes each reported title into the view model's title LiveData.
 */
package webview

internal class TitleUpdater(
    private val viewModel: WebViewModel
) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.mutableTitle.value = title
    }
}
