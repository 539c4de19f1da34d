/*
 * Adapts the third-party payment callback to a Flowable emitter: ready becomes Resume and any
 * error becomes PaymentAppNotInvalid. The error message is not passed on and the stream is never
 * completed.
 */
package checkout.payment

import io.reactivex.FlowableEmitter
import payment.thirdparty.ThirdPartyPayment

class PaymentAppCallback(
    private val emitter: FlowableEmitter<CheckoutPresenter.PaymentAppResult>
) : ThirdPartyPayment.PaymentCallback {

    override fun onReady() {
        emitter.onNext(CheckoutPresenter.PaymentAppResult.Resume)
    }

    override fun onError(msg: String) {
        emitter.onNext(CheckoutPresenter.PaymentAppResult.PaymentAppNotInvalid)
    }

}
