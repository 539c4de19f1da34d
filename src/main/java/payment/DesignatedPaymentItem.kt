package payment

/** A designated-payment promotion of the cart (pay with this method for a discount): its title and id. */
data class DesignatedPaymentItem(
    val title: String,
    val promotionId: Int,
)
