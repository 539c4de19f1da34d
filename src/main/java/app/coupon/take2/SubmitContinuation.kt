/*
 * Sends the coupon-collect request for the chosen store and turns the API return code into a
 * dialog state on the view model. It reads the coupon id, settings and stored preference through
 * the view model's repository. Whether the call succeeds, fails or throws, the progress state is
 * reset when it ends.
 */
package app.coupon.take2

import app.api.ApiReturnCode
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import com.torlanix.module.coupon.uiv2.take.CollectDialogState.CollectFailDialog
import com.torlanix.module.coupon.uiv2.take.CollectDialogState.CollectSuccessDialog
import com.torlanix.module.coupon.uiv2.take.CollectDialogState.NotStartedDialog
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseViewModel
import coupon.storechoose.CouponStoreLocation
import coupon.storechoose.ProgressState
import kotlinx.coroutines.CoroutineScope

class SubmitContinuation(
    private val showError: Boolean,
    private val viewModel: CouponStoreChooseViewModel,
    private val request: CouponStoreLocation
) {
    suspend fun execute(scope: CoroutineScope) {
        try {
            val repo = viewModel.repository
            val response = repo.collectApi.collectLocationCoupon(
                repo.settings.minAppVersion,
                repo.couponId,
                request.id,
                repo.preferences.getString("com.torlanix.app.guid"),
                AppConfig.getMaxPageSize(),
            )
            // API0001 leads to the success dialog and API0004 to the not-started dialog. Every
            // other code, including unknown ones, leads to the fail dialog with the server
            // message.
            when (ApiReturnCode.from(response.returnCode)) {
                ApiReturnCode.API0001 -> {
                    // A missing data block gives slave id 0 instead of an error.
                    val slaveId = response.data?.couponSlaveId ?: 0
                    viewModel.dialogState.value = CollectSuccessDialog(
                        repo.couponId,
                        slaveId,
                        response.message.orEmpty()
                    )
                }

                ApiReturnCode.API0004 -> {
                    val slaveId = response.data?.couponSlaveId ?: 0
                    // A missing start time becomes 0, so the dialog still receives a value.
                    val startTime = response.data?.usingStartDateTime?.timeLong ?: 0
                    viewModel.dialogState.value = NotStartedDialog(
                        repo.couponId,
                        slaveId,
                        startTime,
                        response.message.orEmpty()
                    )
                }

                else -> {
                    viewModel.dialogState.value = CollectFailDialog(response.message.orEmpty())
                }
            }
        } catch (e: Throwable) {
            // Errors are always caught, but they are reported only when showError is set.
            // Otherwise they end quietly.
            if (showError) {
                ErrorHandler.handleError(e)
            }

        } finally {
            // This runs on every path, so the two progress flags are cleared even after an error.
            viewModel.uiState.value = ProgressState(false, false)
        }
    }
}
