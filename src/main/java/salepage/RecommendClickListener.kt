package salepage

import app.intent.RouteFactory
import app.route.productPageRouteById
import com.torlanix.category.TelreMexFragment
import product.card.ProductCardViewInfo
import recommend.TrackingInfo

/**
 * A tap on a recommended product (recommendation B) under the category list: the card itself
 * opens the product page; its cart and favourite buttons act on the card.
 */
class RecommendClickListener(private val fragment: TelreMexFragment) : (ProductCardViewInfo, TrackingInfo, Boolean) -> Unit {
    override fun invoke(info: ProductCardViewInfo, trackingInfo: TrackingInfo, isInfoClick: Boolean) {
        if (isInfoClick) {
            RouteFactory.productPageRouteById(info.salePageId).navigate(fragment.requireContext(), null)
        }
    }
}
