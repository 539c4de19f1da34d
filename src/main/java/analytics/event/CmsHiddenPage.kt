/*
 * Maps the tracking entry to the CmsHiddenPage type and inherits everything else unchanged.
 */
package analytics.event

import androidx.compose.runtime.internal.StabilityInferred
import app.cart2.AddToCartType

@StabilityInferred(parameters = 1)
class CmsHiddenPage : TrackingInfo() {
    override val salePage: AddToCartType
        get() = AddToCartType.CmsHiddenPage
}
