/*
 * Handles the first step of a member photo upload. It shows the progress bar, asks the API for an
 * upload URL and form fields, and hands them with the photo bytes to UploadPhotoToS3Job. If the
 * API does not answer API0001 with a URL, or anything throws, it hides the progress bar and posts
 * ShowApiError(false) to loyaltyPointInfo instead.
 */
package brivanor

import androidx.lifecycle.viewModelScope
import app.api.continuation.StartUploadMemberPhotoContinuation
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.UploadMemberPhotoData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartUploadMemberPhotoJob(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val photoBytes: ByteArray,
) {
    suspend fun execute() {
        try {
            viewModel.getBrivaNorSubject().postValue(
                app.member2.ShowProgressBar(
                    true
                )
            )

            // 1. 呼叫 API 取得上傳憑證
            val photoData: UploadMemberPhotoData? =
                withContext(Dispatchers.IO) { StartUploadMemberPhotoContinuation(AppConfig.minAppVersion, "jpg").invoke() }

            // A null photoData fails here with a NullPointerException, which the catch below turns
            // into the same error path.
            val uploadUrl = photoData!!.data?.uploadUrl
            val fields = mutableMapOf<String, String>()
            // Field values are turned into strings because UploadPhotoToS3Job takes a Map<String,
            // String>.
            photoData.data?.fields?.forEach { (key, value) ->
                fields[key] = value.toString()
            }

            if (photoData.returnCode == "API0001" && !uploadUrl.isNullOrEmpty()) {
                // 2. 呼叫 S3 上傳圖檔
                viewModel.viewModelScope.launch {
                    // The upload runs as its own coroutine in viewModelScope, so execute returns
                    // without waiting and the progress bar stays shown until the next job changes
                    // it.
                    UploadPhotoToS3Job(false, viewModel, uploadUrl, fields, photoBytes).execute()
                }
            } else {
                viewModel.getBrivaNorSubject().postValue(
                    app.member2.ShowProgressBar(
                        false
                    )
                )
                viewModel.loyaltyPointInfo.postValue(app.member2.ShowApiError(false))
            }
        } catch (e: Throwable) {
            // Cancellation is passed on to the caller.
            if (e is CancellationException) throw e
            if (logErrors) ErrorHandler.handleError(e)
            viewModel.getBrivaNorSubject().postValue(
                app.member2.ShowProgressBar(
                    false
                )
            )
            viewModel.loyaltyPointInfo.postValue(app.member2.ShowApiError(false))
        }
    }
}
