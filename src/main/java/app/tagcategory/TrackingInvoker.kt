/*
 * Reports tracking for every product card interaction it receives; only for long clicks does it
 * also navigate to the product's sale page in the fragment's activity.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import app.promotion3.ProductTrackingReporter
import app.route.productPageRouteByIdFlag
import tracking.TrackingInfo
import product.card.ProductCardViewInfo

class TrackingInvoker(fragment: TagCategoryFragment) : (ProductCardViewInfo, TrackingInfo, Boolean) -> Unit {
    private val fragment: TagCategoryFragment = fragment
    override fun invoke(info: ProductCardViewInfo, trackingInfo: TrackingInfo, isForLongClick: Boolean) {
        ProductTrackingReporter.sendProductTracking(info, trackingInfo)
        if (isForLongClick) {
            // The false flag is the same one ProductTrackingClickListener passes.
            productPageRouteByIdFlag(info.salePageId, false)
                .navigate(fragment.activity, null)
        }
    }
}
