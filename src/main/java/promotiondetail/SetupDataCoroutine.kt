/*
 * Loads promotion detail for one id, posting loading true, then a DetailInfoEvent, and loading
 * false in every outcome.
 */
package promotiondetail

import app.errorhandling.ErrorHandler
import promotionengine.PromoteCartState
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun setupDataCoroutine(
    viewModel: PromotionDetailInfoViewModel,
    dataId: Int,
    handleError: Boolean
) {
    try {
        viewModel.loadingState.postValue(true)

        val detailInfoData = viewModel.repo.fetchDetailInfoData(dataId)
        val typeEnum = PromoteCartState.fromPromotionEngineType(detailInfoData?.promotionEngineType)

        viewModel.detailInfoData.postValue(
            DetailInfoEvent(
                type = typeEnum,
                data = detailInfoData
            )
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still cancels; it skips the generic handler,
        // but the finally block still clears loading.
        throw e
    } catch (e: Throwable) {
        // Other failures post no event and are reported only when handleError is true.
        if (handleError) {
            ErrorHandler.handleError(e)
        }
    } finally {
        viewModel.loadingState.postValue(false)
    }
}
