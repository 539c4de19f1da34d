/*
 * A no-argument function that pushes DoNothing into the wrapped emitter without completing the
 * stream.
 */
package checkout.payment

import io.reactivex.FlowableEmitter

class DoNothingEmitter(
    private val emitter: FlowableEmitter<CheckoutPresenter.PaymentAppResult>
) : () -> Unit {
    override fun invoke() {
        this.emitter.onNext(CheckoutPresenter.PaymentAppResult.DoNothing)
    }
}
