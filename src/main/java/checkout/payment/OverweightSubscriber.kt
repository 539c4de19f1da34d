/*
 * Decides whether an overweight order must be shown to the user before checkout continues. It
 * picks an action from the overweight flags and hands it to the presenter's view; when no action
 * applies, the flow continues at once.
 */
package checkout.payment

import app.cart.action.Action2 as OverweightAction
import com.torlanix.data.model.shoppingcart.v4.Overweight
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

internal class OverweightSubscriber(
    private val overweight: Overweight?,
    private val presenter: CheckoutPresenter,
    private val maxWeight: String,
    private val gifts: List<String>,
) : FlowableOnSubscribe<CheckoutPresenter.PaymentAppResult> {
    override fun subscribe(emitter: FlowableEmitter<CheckoutPresenter.PaymentAppResult>) {
        val success = ResumeEmitter(emitter)
        val cancel = DoNothingEmitter(emitter)
        // Free-gift overweight is checked before selected-delivery overweight; with several
        // delivery types only a next action is offered, otherwise a cancel path is added. A null
        // overweight or all flags false gives null.
        val actions = when {
            overweight?.isFreeGiftOverweight == true && overweight.isMultipleDeliveryType -> {
                OverweightAction.ActionNext(success, maxWeight, gifts)
            }
            overweight?.isFreeGiftOverweight == true && !overweight.isMultipleDeliveryType -> {
                OverweightAction.ActionAll(cancel, success, maxWeight, gifts)
            }
            overweight?.isSelectedDeliveryOverweight == true -> {
                OverweightAction.ActionInterrupt(maxWeight, cancel)
            }
            else -> null
        }
        // With no action, the success callback runs immediately.
        actions?.let { presenter.view.showOverweightState(actions) } ?: success.invoke()
    }
}
