/*
 * Writes each reported progress number into the view model's progress LiveData as an Int.
 */
package webview

internal class ProgressUpdater(
    private val viewModel: WebViewModel
) : (Number) -> Unit {
    override fun invoke(progress: Number) {
        viewModel.mutableProgress.value = progress.toInt()
    }
}
