package shoppingcart.checkout

/**
 * A checkout pay-type row with a designated-payment promotion (CheckoutPaymentDisplay is its
 * presenter): a tap on its promotion (ClickDispatcher kind 0) reports the row's count and the
 * promotion's id to the checkout page's [callback].
 */
interface FeatureToggle {
    val callback: CheckoutCallback?
    val presenter: CheckoutPaymentDisplay
}
