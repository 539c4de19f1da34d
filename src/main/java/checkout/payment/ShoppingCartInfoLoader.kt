/*
 * On Resume, gathers the cart's overweight value, free gift titles and the selected delivery
 * type's weight limit, then passes them to OverweightSubscriber as the source of the next
 * Flowable. Any other result is re-emitted unchanged.
 */
package checkout.payment

import checkout.payment.CheckoutPresenter.PaymentAppResult as PaymentResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.math.BigDecimal

class ShoppingCartInfoLoader(val presenter: CheckoutPresenter) :
    (PaymentResult) -> Flowable<PaymentResult> {
    override fun invoke(next: PaymentResult): Flowable<PaymentResult> =
        when (next) {
            PaymentResult.Resume -> {
                val shoppingCartShipTotalOverweight =
                    presenter.getShoppingCart().shoppingCartData?.overweight
                // Missing cart data or a missing promotion list gives an empty list; otherwise the
                // titles from all promotions are flattened into one list.
                val freeGiftTitlesList =
                    presenter.getShoppingCart().shoppingCartData?.freeGiftPromotionList?.flatMap { giftPromotionBean ->
                        giftPromotionBean.freeGiftList.map { it.title }
                    } ?: emptyList()

                val weightLimit =
                    presenter.getShoppingCart().shoppingCartData?.selectedCheckoutShippingTypeGroup?.deliveryTypeList?.firstOrNull { it.isSelected }
                        .let {
                            // The limit is divided by 1000, so 2500 becomes "2.5". If no delivery
                            // type is selected or it has no limit, an empty string is used.
                            it?.weightLimit?.divide(BigDecimal(1000))?.toString() ?: ""
                        }
                Flowable.create(
                    OverweightSubscriber(
                        shoppingCartShipTotalOverweight,
                        presenter,
                        weightLimit,
                        freeGiftTitlesList
                    ), BackpressureStrategy.BUFFER
                )
            }

            else -> Flowable.just(next)
        }
}
