/*
 * Tracking info reporting RecommendProduct; it is disabled and has empty strings.
 */
package analytics.event

import app.cart2.AddToCartType

internal class RecommendProductTracking : TrackingInfo() {
    override val salePage: AddToCartType
        get() = AddToCartType.RecommendProduct
}
