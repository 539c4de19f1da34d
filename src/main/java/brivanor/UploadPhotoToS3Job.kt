/*
 * Handles the second step of the photo upload by posting the photo bytes and form fields to the
 * upload URL through the repository. A 200 or 204 response starts CheckPhotoUploadResultCoroutine
 * in viewModelScope. Any other response, or a thrown error, hides the progress bar, posts
 * ShowApiError(false) to loyaltyPointInfo and, where it can, posts an ErrorInfo to
 * memberLevelInfo.
 */
package brivanor

import androidx.lifecycle.viewModelScope
import app.api.init.ResponseUtils
import app.errorcode.ErrorSerialFormat
import app.error.ErrorInfo
import app.errorhandling.ErrorHandler
import app.util.toErrorInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

class UploadPhotoToS3Job(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val uploadUrl: String,
    private val fields: Map<String, String>,
    private val photoBytes: ByteArray,
) {
    suspend fun execute() {
        try {
            val response = viewModel.repo.uploadPhotoWithFields(uploadUrl, fields, photoBytes)
            // Because && binds tighter than ||, this reads as non-null and code 200, or non-null
            // and code 204; a null response goes to the else branch.
            if (response != null && response.code() == 200 || response != null && response.code() == 204) {
                // 3. 上傳成功
                viewModel.viewModelScope.launch {
                    CheckPhotoUploadResultCoroutine(false, viewModel).execute()
                }
            } else {
                viewModel.getBrivaNorSubject().postValue(
                    app.member2.ShowProgressBar(
                        false
                    )
                )
                viewModel.loyaltyPointInfo.postValue(app.member2.ShowApiError(false))
                // A null response still gets the progress and API error posts, but no ErrorInfo.
                response?.let { response1 ->
                    try {
                        // checkSuccessful is expected to throw here because the code was not 200
                        // or 204; that is tolerated so the ErrorInfo below is still posted.
                        runCatching { ResponseUtils.checkSuccessful(response1) }
                        // The ErrorInfo carries the code, upload URL, request method, error body
                        // text (empty when absent) and an AWS serial with sub-code 01 for this
                        // non-success response.
                        viewModel.memberLevelInfo.postValue(
                            ErrorInfo(
                                response1.code(),
                                uploadUrl,
                                response1.raw().request.method,
                                response1.errorBody()?.string() ?: "",
                                ErrorSerialFormat.buildSerial(
                                    ErrorSerialFormat.ServiceHost.AWS,
                                    "001",
                                    "01",
                                    ErrorSerialFormat.PageType.BrivaNor
                                )
                            )
                        )
                    } catch (e: Exception) {
                        // 無法組出錯誤資訊時略過
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is passed on to the caller.
            if (e is CancellationException) throw e
            // StartUploadMemberPhotoJob builds this job with logErrors false, so its failures are
            // not sent to ErrorHandler.
            if (logErrors) ErrorHandler.handleError(e)
            viewModel.getBrivaNorSubject().postValue(
                app.member2.ShowProgressBar(
                    false
                )
            )
            viewModel.loyaltyPointInfo.postValue(app.member2.ShowApiError(false))

            // Only HTTP exceptions are turned into ErrorInfo, with sub-code 99; other throwables
            // leave memberLevelInfo untouched.
            if (e is HttpException) {
                viewModel.memberLevelInfo.postValue(
                    e.toErrorInfo(
                        ErrorSerialFormat.buildSerial(
                            ErrorSerialFormat.ServiceHost.AWS,
                            "001",
                            "99",
                            ErrorSerialFormat.PageType.BrivaNor
                        )
                    )
                )
            }
        }
    }
}
