package brivanor

import app.api.continuation.removeMemberPhotoCoroutine
import app.errorhandling.ErrorHandler
import app.member2.ShowDeletePhotoResult
import app.settings.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the member's photo (the member zone's photo menu, after its confirm dialog): the web API's
 * removeMemberPhoto for the shop (AppConfig.getMinAppVersion(), as the tree's other member calls; the
 * member is known by the sign-in), then posts ShowDeletePhotoResult (success = "API0001") on the view
 * model's deletePhotoResult (PhotoDeleteResultHandler's toast). A failure posts an unsuccessful result
 * and is reported when [isReportError] is set.
 */
class DeleteMemberPhotoCoroutine(
    private val isReportError: Boolean,
    private val viewModel: BrivaNorViewModel,
) {
    suspend operator fun invoke() {
        val isSuccess = try {
            val result = withContext(Dispatchers.IO) { removeMemberPhotoCoroutine(AppConfig.getMinAppVersion()) }
            result.getReturnCode() == "API0001"
        } catch (t: Throwable) {
            if (isReportError) ErrorHandler.handleError(t)
            false
        }
        viewModel.deletePhotoResult.postValue(ShowDeletePhotoResult(isSuccess))
    }
}
