/*
 * A no-argument function that pushes Resume into the wrapped emitter without completing the
 * stream.
 */
package checkout.payment

import io.reactivex.FlowableEmitter

class ResumeEmitter(
    private val emitter: FlowableEmitter<CheckoutPresenter.PaymentAppResult>
) : () -> Unit {

    override fun invoke() {
        this.emitter.onNext(CheckoutPresenter.PaymentAppResult.Resume)
    }

}
