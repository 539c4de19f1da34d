package app.promotion2

import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class MoveToFavLaunch(
    private val logErrors: Boolean,
    private val presenter: PromoteDetailPresenter,
    private val salePageId: Long,
    private val shopId: Long,
    private val position: Int
) {
    suspend operator fun invoke() {
        try {
            // The shop id sent to the service comes from AppConfig, not from the shopId field,
            // which is used only for removing from the basket.
            val channelFlow = presenter.repository.insertMemberCollection(
                salePageId.toString(),
                AppConfig.getShopId().toString()
            )

            channelFlow
                .flowOn(Dispatchers.IO)
                .collect(MoveToFavCollector(presenter, salePageId, shopId, position))
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(e)
            }
        } finally {
            // Loading is hidden whether the flow completes, fails or emits nothing.
            presenter.view.hideLoading()
        }
    }
}
