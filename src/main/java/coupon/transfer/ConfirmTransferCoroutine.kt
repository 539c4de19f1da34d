package coupon.transfer

import app.api.ApiReturnCode
import app.errorhandling.ErrorHandler
import app.payment.model.TransferResult
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The transfer page's confirm (PhoneConfirmClickListener, after the double-confirm dialog): gives
 * the page's coupon to the member of [phoneNumber] in the selected country. Success (API0001) sends
 * Completed; any other code sends the server's message as a transfer error. Failures go to the
 * error handler only when report is set; loading always stops at the end.
 */
class ConfirmTransferCoroutine(
    private val report: Boolean,
    completion: Continuation<Unit>?,
    private val viewModel: CouponTransferViewModel,
    private val phoneNumber: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The same country code form as the phone check (submit): the alias code, upper case.
            val country = viewModel.countryListState.value?.find { it.isSelected }
            val result = viewModel.repo.transferCoupon(
                viewModel.couponId,
                viewModel.sourceId,
                country?.aliasCode?.uppercase(Locale.ROOT) ?: "",
                phoneNumber
            )
            viewModel._uiEvent.value = if (ApiReturnCode.from(result.ReturnCode) == ApiReturnCode.API0001) {
                viewModel.lastSubmitId = viewModel.sourceId
                TransferResult.Completed
            } else {
                // The tree names no return code for a coupon that can no longer be given, so every
                // refusal is a transfer error with the server's message.
                TransferResult.OnTransferError(result.Message ?: "")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            if (report) ErrorHandler.handleError(t)
        } finally {
            viewModel._loading.value = false
        }
    }
}
