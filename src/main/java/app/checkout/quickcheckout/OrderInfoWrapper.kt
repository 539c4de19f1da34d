/*
 * Immutable value holding everything the quick-checkout summary needs for one order. Money amounts
 * are BigDecimal so decimal values stay exact. nextStepAlert is nullable, so an order may carry no
 * follow-up alert.
 */
package app.checkout.quickcheckout

import app.cart.promotion.AlertDialogInfo
import java.math.BigDecimal

data class OrderInfoWrapper(
    val receiverName: String,
    val receiverPhone: String,
    val receiverAddress: String,
    val payType: PayType,
    val products: List<CheckoutItem>,
    val totalPrice: BigDecimal,
    val totalPayment: BigDecimal,
    val shippingFee: BigDecimal,
    val shippingFeeCouponDiscount: BigDecimal,
    val promotionDiscount: BigDecimal,
    val couponDiscount: BigDecimal,
    val hasPromotionCodeDiscount: Boolean,
    val promotionCode: String,
    val isTrashBagValid: Boolean,
    val checkoutButtonInfo: CheckoutButtonInfo,
    val nextStepAlert: AlertDialogInfo?,
)
