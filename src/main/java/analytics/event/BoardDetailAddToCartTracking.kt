/*
 * Tracking info that is always enabled, reports BoardDetailAddToCart, and keeps the base class's
 * empty strings.
 */
package analytics.event

import app.cart2.AddToCartType

class BoardDetailAddToCartTracking : TrackingInfo() {
    override val isEnabled: Boolean
        get() = true

    override val salePage: AddToCartType
        get() = AddToCartType.BoardDetailAddToCart
}
