package app.checkout.quickcheckout

/**
 * A row of the quick-checkout product list (a product, its gift, or a total-price free gift);
 * [type] tells which.
 */
interface CheckoutItem {
    val type: ProductKind
}
