/*
 * Turns the first payment-app check result into a Flowable that decides how checkout proceeds. If
 * the app is missing, the Px language setting is active and PXPayPlus is selected, it falls back
 * to checking the PXPay app and then runs PxPayUpgradeCheck. Other missing-app cases pass through
 * unchanged. For Google Pay it runs the presenter's check10G and emits that single result, and
 * every remaining case emits Resume.
 */
package checkout.payment

import android.util.Log
import app.settings.AppConfig
import app.settings.PaymentType
import checkout.payment.CheckoutPresenter.PaymentAppResult as PaymentResult
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class PaymentAvailabilityCheck(
    private val presenter: CheckoutPresenter,
    private val payType: StatisticsTypeDef
) : (PaymentResult) -> Flowable<PaymentResult> {

    override fun invoke(payload: PaymentResult): Flowable<PaymentResult> {
        if (payload == PaymentResult.PaymentAppNotInstalled) {
            val lang = AppConfig.getLanguageCode()
            // Only this combination retries with the PXPay app info, and the result of that retry
            // feeds PxPayUpgradeCheck.
            if (PaymentType.from(lang) == PaymentType.Px && payType == StatisticsTypeDef.PXPayPlus) {
                val paymentInfoPxPay = presenter.getPaymentAppInfo(StatisticsTypeDef.PXPay)
                val paymentAvailabilityCheck = PaymentAppCheckSubscriber(paymentInfoPxPay, presenter)
                return Flowable.create(paymentAvailabilityCheck, BackpressureStrategy.BUFFER)
                    .flatMap(
                        PxPayUpgradeCheck(presenter)
                    )
            }
            return Flowable.just(payload)
        } else if (payType == StatisticsTypeDef.GooglePay) {
            // The check10G subscription is disposed when this Flowable is cancelled.
            return Flowable.create(
                { e ->
                    e.setDisposable(presenter.check10G().subscribe(
                        { result ->
                            e.onNext(result)
                            e.onComplete()
                        },
                        {
                            // A check10G failure is logged and emitted as PaymentAppNotInvalid, so
                            // the stream completes normally rather than erroring.
                            Log.d(CheckoutPresenter::class.simpleName, "Google 10G paySdk Error", it)
                            e.onNext(PaymentResult.PaymentAppNotInvalid)
                            e.onComplete()
                        }))
                },
                BackpressureStrategy.BUFFER
            )
        }
        // Any other result with a pay type other than Google Pay becomes Resume, whatever it was.
        return Flowable.just(PaymentResult.Resume)
    }

}
