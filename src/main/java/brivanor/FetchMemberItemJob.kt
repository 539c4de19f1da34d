/*
 * Fetches member items for the configured shop and requesting user, feeding each emitted value to
 * a VipMemberDataCollector bound to the view model; every Throwable is caught here.
 */
package brivanor

import app.errorhandling.ErrorHandler
import app.settings.AppConfig

class FetchMemberItemJob(
    private val viewModel: BrivaNorViewModelV3,
    private val requestUserId: Long,
    private val appVer: String,
    private val resetRetryCountOnError: Boolean,
) {
    suspend fun doFetch() {
        try {
            val repo = viewModel.repo
            val shopId = AppConfig.getShopId()
            val flow = repo.getMemberItem(shopId, requestUserId, appVer)
            flow.collect(VipMemberDataCollector(viewModel))
        } catch (e: Throwable) {
            // Errors reach ErrorHandler only when this flag is true; otherwise they are dropped
            // silently.
            if (resetRetryCountOnError) {
                ErrorHandler.handleError(e)
            }
        }
    }
}
