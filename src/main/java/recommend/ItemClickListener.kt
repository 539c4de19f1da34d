/*
 * Handles a tap on a product card. It first sends the card's tracking with the list's tracking
 * info, then opens the product page for the card's salePageId from the held context. The index is
 * not used.
 */
package recommend

import android.content.Context
import tracking.TrackingInfo
import app.promotion3.ProductTrackingReporter
import app.route.productPageRouteByIdFlag
import product.card.ProductCardViewInfo
import productcard.ItemListener

class ItemClickListener(
    private val context: Context,
    private val helper: ProductTrackingReporter,
    private val analytics: TrackingInfo
) : ItemListener {
    override fun onItemAction(index: Int, info: ProductCardViewInfo) {
        helper.sendProductTracking(info, analytics)
        productPageRouteByIdFlag(info.salePageId, false).navigate(context, null)
    }
}
