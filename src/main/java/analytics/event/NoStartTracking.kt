/*
 * Tracking info reporting NoStart; it stays disabled and returns empty strings.
 */
package analytics.event

import app.cart2.AddToCartType

internal class NoStartTracking : TrackingInfo() {
    override val salePage: AddToCartType
        get() = AddToCartType.NoStart
}
