/*
 * Carries a checkout item's kind, match flag, condition title and discount title.
 */
package app.checkout.quickcheckout

data class TotalPriceFreeGift(
    override val type: ProductKind,
    val isMatched: Boolean,
    val conditionTitle: String,
    val discountTitle: String,
) : CheckoutItem
