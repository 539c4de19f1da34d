/*
 * Tags the plain AddToCart type with isEnabled true and overrides none of the text getters.
 */
package analytics.event

import androidx.compose.runtime.internal.StabilityInferred
import app.cart2.AddToCartType

@StabilityInferred(parameters = 1)
class AddToCart : TrackingInfo() {
    override val salePage: AddToCartType
        get() = AddToCartType.AddToCart

    override val isEnabled: Boolean = true
}
