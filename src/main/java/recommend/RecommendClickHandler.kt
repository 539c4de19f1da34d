/*
 * Handles a tap on a recommended card by reporting it, then opening the product page for its sale
 * page id.
 */
package recommend

import android.content.Context
import product.card.ProductCardViewInfo
import productcard.ItemListener
import app.promotion3.ProductTrackingReporter
import app.route.productPageRouteByIdFlag
import tracking.TrackingInfo

class RecommendClickHandler(
    private val context: Context,
    private val tracker: ProductTrackingReporter,
    private val trackingInfo: TrackingInfo
) : ItemListener {
    override fun onItemAction(position: Int, info: ProductCardViewInfo) {
        // Tracking runs before routing, so the event is already sent if building or navigating the
        // route throws.
        tracker.sendProductTracking(info, trackingInfo)
        val intent = productPageRouteByIdFlag(info.salePageId, false)
        intent.navigate(context, null)
    }
}
