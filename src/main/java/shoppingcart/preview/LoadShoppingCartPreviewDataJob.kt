package shoppingcart.preview

import app.livedata.refreshLiveData
import kotlinx.coroutines.CancellationException

/**
 * LoadShoppingCartPreviewData
 *
 */
class LoadShoppingCartPreviewDataJob(
    private val viewModel: ShoppingCartPreviewViewModel
) {
    suspend fun loadShoppingCartPreviewData() {
        try {
            viewModel.previewList.value = viewModel.repo.fetchShoppingCartPreviewData()
                .filter { PreviewType.fromValue(it.previewType) != PreviewType.UnKnown }
            // Fires the empty event when nothing remains after unknown types are removed.
            if (viewModel.previewList.value.isEmpty()) {
                viewModel.emptyEvent.refreshLiveData()
            }
            // Posted rather than set; when any earlier step throws, the catch block hides the bar
            // instead.
            viewModel.progressBarState.postValue(ProgressBarState(shouldShowProgressBar = false))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // On failure the progress bar is hidden and the empty state is shown
            viewModel.emptyEvent.refreshLiveData()
            viewModel.progressBarState.postValue(ProgressBarState(shouldShowProgressBar = false))
        }
    }
}
