/*
 * Second step of the PXPay fallback. If the PXPay app is also missing, that result passes through
 * unchanged. Otherwise loading is shown, the upgrade status is fetched for the minimum app
 * version, and UpgradeStatusMapper turns the response into a result.
 */
package checkout.payment

import app.resource.ExoChunkExtractorFactory
import checkout.payment.CheckoutPresenter.PaymentAppResult as PaymentResult
import com.torlanix.base.api.TorlaNixApiClientV2
import app.settings.AppConfig
import io.reactivex.Flowable

class PxPayUpgradeCheck(
    private val presenter: CheckoutPresenter
) : (PaymentResult) -> Flowable<PaymentResult> {

    override fun invoke(payload: PaymentResult): Flowable<PaymentResult> =
        when (payload) {
            // No network call is made when PXPay is missing too.
            PaymentResult.PaymentAppNotInstalled -> Flowable.just(payload)

            else -> {
                presenter.view.setLoading(true)

                ExoChunkExtractorFactory.composeFlowable(
                    TorlaNixApiClientV2.getApiService().getPxPayPlusUpgradeStatus(AppConfig.getMinAppVersion()),
                    "compose(...)"
                )
                    .flatMap(
                        UpgradeStatusMapper(presenter)
                    )
            }
        }

}
