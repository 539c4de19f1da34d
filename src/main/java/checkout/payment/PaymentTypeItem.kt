package checkout.payment

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType

/**
 * One row of the checkout step's pay-type list (CheckoutPresenter.updatePaymentTypes ->
 * CheckoutView.showGifts): the pay type, whether it is the selected one, and the pay-type
 * promotion the cart picked (0 when none).
 */
class PaymentTypeItem(val payType: DisplayPayType) {
    var isSelected: Boolean = false
    var ralbeRenPromotionId: Long = 0L

    /** [ralbeRenPromotionId] as the pay promotion's tap (shoppingcart.checkout.ClickDispatcher) reads it. */
    val selectedRalbeRenPromotionId: Long?
        get() = ralbeRenPromotionId
}
