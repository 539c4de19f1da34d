/*
 * Tracking info reporting ProductPageRelatedProduct; it is disabled and has empty strings.
 */
package analytics.event

import app.cart2.AddToCartType

internal class ProductPageRelatedProductTracking : TrackingInfo() {
    override val salePage: AddToCartType
        get() = AddToCartType.ProductPageRelatedProduct
}
