/*
 * Tracking info reporting ProductPageSmartTagProduct; it is disabled and has empty strings.
 */
package analytics.event

import app.cart2.AddToCartType

internal class ProductPageSmartTagTracking : TrackingInfo() {
    override val salePage: AddToCartType
        get() = AddToCartType.ProductPageSmartTagProduct
}
