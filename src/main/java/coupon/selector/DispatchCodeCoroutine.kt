/*
 * Sends a code through the repository and routes the reply into the view model's LiveData. On
 * success it posts resultEvent, then either recalculates the promo code or passes the response on.
 * Any other return code posts its message as a dialog, and thrown failures show a fixed toast.
 */
package coupon.selector

import app.errorhandling.ErrorHandler
import app.returncode.ApiReturnCode
import app.shoppingcart.service.StringResourceIds
import com.torlanix.data.model.ecoupon.DispatchCodeType
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun RalreNiaViewModel.dispatchCodeCoroutine(
    reportErrors: Boolean,
    code: String
) {
    try {
        val dispatchCodeResponse = this.repository.dispatchCode(code)
        if (ApiReturnCode.from(dispatchCodeResponse?.returnCode) == ApiReturnCode.API0001) {
            resultEvent.postValue(StableEmptyState())

            when (dispatchCodeResponse?.dispatchResult?.promoCodeType) {
                DispatchCodeType.TIMES_REWARD, DispatchCodeType.GAMIFICATION -> calculatePromoCode(code)
                else -> handleDispatchCodeResponse(dispatchCodeResponse)
            }
        } else {
            // A null response or null message gives an empty dialog text.
            failureMessage.postValue(DialogMessage(dialogMessage = dispatchCodeResponse?.message ?: ""))
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not caught by the Throwable branch and shown
        // as a dispatch failure.
        throw e
    } catch (e: Throwable) {
        // Other exceptions are caught and shown as a fixed toast; reporting to ErrorHandler is
        // optional.
        if (reportErrors) {
            ErrorHandler.handleError(e)
        }
        val dispatchErrorMessage =
            repository.context.getString(StringResourceIds.shoppingcart_coupon_selector_dispatch_fail)
        successMessage.postValue(ToastMessage(toastMessage = dispatchErrorMessage))
    } finally {
        // This runs on every path, including cancellation, so the loading flag is always cleared.
        loading.postValue(false)
    }
}
