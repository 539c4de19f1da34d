/*
 * Emits Resume when no payment app info is given or the app passes the installed-version check,
 * and PaymentAppNotInstalled otherwise.
 */
package checkout.payment

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

internal class PaymentAppCheckSubscriber(
    private val paymentParams: CheckoutPresenter.PaymentAppInfo?,
    private val presenter: CheckoutPresenter,
) : FlowableOnSubscribe<CheckoutPresenter.PaymentAppResult> {
    override fun subscribe(emitter: FlowableEmitter<CheckoutPresenter.PaymentAppResult>) {
        paymentParams?.let {
            if (presenter.view.isPaymentAppInstalled(it.minSupportVersion, it.packageName)) {
                emitter.onNext(CheckoutPresenter.PaymentAppResult.Resume)
            } else {
                emitter.onNext(CheckoutPresenter.PaymentAppResult.PaymentAppNotInstalled)
            }
        } ?: emitter.onNext(CheckoutPresenter.PaymentAppResult.Resume)
    }
}
