package app.lorrovia

import app.api.continuation.WebApiClient
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import kotlinx.coroutines.CoroutineScope

/**
 * The registration form's open-card present check: the header's "fill in alone" text shows when filling in the
 * member data gives a present (API0001). [continuation] is unused (the launch passes null); errors are reported
 * only when [showError] is set.
 */
class OpenCardValidationCoroutine(
    private val viewModel: BrivaNorSettingViewModel,
    private val continuation: Any?,
    private val showError: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val validation = WebApiClient.getMemberPresentValidation2(AppConfig.getShopId(), RequestPresentType.OpenCard.value)
            viewModel.writtenInfoLive.value = validation.returnCode == ReturnCode.API0001
        } catch (e: Throwable) {
            if (showError) {
                ErrorHandler.handleError(e)
            }
        }
    }
}
