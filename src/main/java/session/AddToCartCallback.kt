package session

/**
 * What the cart's send-to-cart answer reports to (cartview.AddToCartView): the subscriber keeps the
 * view under this type and shows the answer on the view itself.
 */
interface AddToCartCallback
