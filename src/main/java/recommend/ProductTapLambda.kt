/*
 * Adapts a product card callback into a tracking call: every invocation sends the card along with
 * the tracking info supplied at construction.
 */
package recommend

import product.card.ProductCardViewInfo
import app.promotion3.ProductTrackingReporter
import tracking.TrackingInfo

class ProductTapLambda(
    private val tracker: ProductTrackingReporter,
    private val trackingInfo: TrackingInfo
) : Function1<ProductCardViewInfo, Unit> {
    override fun invoke(it: ProductCardViewInfo) {
        tracker.sendProductTracking(it, trackingInfo)
    }
}
