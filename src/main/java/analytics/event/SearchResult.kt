/*
 * Maps the tracking entry to the SearchResult type and inherits all else.
 */
package analytics.event

import androidx.compose.runtime.internal.StabilityInferred
import app.cart2.AddToCartType

@StabilityInferred(parameters = 1)
class SearchResult : TrackingInfo() {
    override val salePage: AddToCartType
        get() = AddToCartType.SearchResult
}
