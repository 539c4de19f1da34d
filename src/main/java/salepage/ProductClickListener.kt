package salepage

import analytics.AnalyticsTracker
import app.intent.RouteFactory
import app.resources.StringIds
import app.route.productPageRouteById
import com.torlanix.category.TelreMexFragment
import product.card.ProductCardViewInfo
import productcard.ItemListener

/** A tapped product card of the category list is tracked, then its product page opens. */
class ProductClickListener(private val fragment: TelreMexFragment) : ItemListener {
    override fun onItemAction(position: Int, productCardViewInfo: ProductCardViewInfo) {
        val context = fragment.requireContext()
        AnalyticsTracker.getInstance().trackCustomEvent(
            context.getString(StringIds.fa_product),
            productCardViewInfo.salePageId.toString(),
            productCardViewInfo.name,
            context.getString(StringIds.fa_sale_page_category),
            position.toString(),
            null
        )
        RouteFactory.productPageRouteById(productCardViewInfo.salePageId).navigate(context, null)
    }
}
