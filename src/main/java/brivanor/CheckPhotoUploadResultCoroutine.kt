package brivanor

import app.api.continuation.checkMemberPhotoUpload
import app.errorhandling.ErrorHandler
import app.member2.ShowApiError
import app.member2.ShowProgressBar
import app.settings.AppConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The member photo upload's last step (UploadPhotoToS3Job, once the storage took the file): the web API's
 * checkMemberPhotoUpload for the shop (AppConfig.getMinAppVersion(), as StartUploadMemberPhotoJob's call), which
 * takes the uploaded photo in as the member's. "API0001" posts photoUploaded (the member zone shows the new photo);
 * any other answer or a failure posts the API error as the upload's other steps do. The progress bar goes down
 * either way.
 */
class CheckPhotoUploadResultCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) {
    suspend fun execute() {
        val isSuccess = try {
            val result = withContext(Dispatchers.IO) { checkMemberPhotoUpload(AppConfig.getMinAppVersion()) }
            result.getReturnCode() == "API0001"
        } catch (e: Throwable) {
            // Cancellation is passed on to the caller.
            if (e is CancellationException) throw e
            if (logErrors) ErrorHandler.handleError(e)
            false
        }
        viewModel.getBrivaNorSubject().postValue(ShowProgressBar(false))
        if (isSuccess) {
            viewModel.photoUploaded.postValue(Unit)
        } else {
            viewModel.loyaltyPointInfo.postValue(ShowApiError(false))
        }
    }
}
