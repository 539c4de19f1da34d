/*
 * Handles the pay process response. The emitted item is treated as a ReturnCode, and its code
 * routes it to one of the view's handlers. The first two handlers also receive the selected pay
 * type, the pending request count and the payment step. Completion clears loading, and an error
 * navigates back.
 */
package checkout.payment

import app.errorhandling.LoggingDisposableSubscriber
import com.torlanix.data.model.apiresponse.ReturnCode
import returncode.ApiReturnCode

class PaymentResultObserver(private val presenter: CheckoutPresenter) :
    LoggingDisposableSubscriber<Any>() {
    override fun onComplete() {
        presenter.view.setLoading(false)
    }

    override fun onNext(payload: Any) {
        // Any emitted item that is not a ReturnCode throws a ClassCastException here.
        val returnCode = payload as ReturnCode
        // Codes other than the four listed here cause no view action.
        when (ApiReturnCode.from(returnCode.ReturnCode)) {
            ApiReturnCode.API0001 -> presenter.view.handleReturnCode(
                returnCode,
                presenter.getShoppingCart().shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef,
                presenter.pendingRequestCount,
                presenter.paymentStep
            )

            ApiReturnCode.API0002 -> presenter.view.retryCheckout()
            ApiReturnCode.API0006 -> {
                presenter.view.handleReturnCodeError(
                    returnCode,
                    presenter.getShoppingCart().shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef,
                    presenter.pendingRequestCount,
                    presenter.paymentStep
                )
            }

            ApiReturnCode.API0007 -> presenter.view.showErrorMessage(returnCode.Message)
            else -> {}
        }
    }


    /**
     * On error the view leaves the screen rather than clearing loading.
     */
    override fun onError(throwable: Throwable) {
        presenter.view.navigateBack()
    }
}
