/*
 * Acts on the final payment-app check result. On Resume it shows loading and submits the cart's
 * pay process request, and PaymentResultObserver handles the response. If the app is missing it
 * shows a snackbar with the order id and package name instead. If the app is reported as
 * PaymentAppNotInvalid it shows a warning with the pay type value.
 */
package checkout.payment

import app.resource.ExoChunkExtractorFactory
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import api.ApiClient

class PaymentActionHandler(
    private val presenter: CheckoutPresenter,
    private val orderId: String,
    private val result: CheckoutPresenter.PaymentAppInfo?,
    private val payType: StatisticsTypeDef
) :
    (CheckoutPresenter.PaymentAppResult?) -> Unit {

    override fun invoke(payload: CheckoutPresenter.PaymentAppResult?) {
        when (payload) {
            CheckoutPresenter.PaymentAppResult.Resume -> {
                presenter.view.setLoading(true)
                // The cart id must be set before Resume arrives, since a null id throws here.
                val observer = ExoChunkExtractorFactory.composeFlowable(
                    ApiClient.getApi().requestPayProcess(presenter.repository.mDataManager.getCartId()!!),
                    "compose(...)"
                )
                    .subscribeWith(PaymentResultObserver(presenter))
                // Keeps the request's subscription in the repository's disposable bag alongside
                // the other checkout work.
                presenter.repository.disposables.addDisposable(observer)
            }

            CheckoutPresenter.PaymentAppResult.PaymentAppNotInstalled -> {
                presenter.view.showSnackbar(orderId, result?.packageName ?: "")
            }

            CheckoutPresenter.PaymentAppResult.PaymentAppNotInvalid -> {
                presenter.view.showWarning(payType.value)
            }

            else -> {}
        }
    }

}
