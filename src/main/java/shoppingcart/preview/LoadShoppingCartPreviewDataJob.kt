package shoppingcart.preview

import app.livedata.refreshLiveData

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
            // Posted rather than set; it is skipped when any earlier step throws, so the bar stays
            // shown.
            viewModel.progressBarState.postValue(ProgressBarState(shouldShowProgressBar = false))
        } catch (e: Exception) {
            // Failures are ignored and leave the current state unchanged
        }
    }
}
