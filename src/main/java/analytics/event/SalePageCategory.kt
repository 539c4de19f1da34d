/*
 * Maps the tracking entry to the SalePageCategory type, forces isEnabled true and keeps the
 * inherited text.
 */
package analytics.event

import androidx.compose.runtime.internal.StabilityInferred
import app.cart2.AddToCartType

@StabilityInferred(parameters = 1)
class SalePageCategory : TrackingInfo() {
    override val salePage: AddToCartType
        get() = AddToCartType.SalePageCategory

    override val isEnabled: Boolean = true
}
