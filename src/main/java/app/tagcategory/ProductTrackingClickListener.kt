/*
 * On a product card action, logs a custom analytics event for the product under the tag category
 * label, then navigates to that product's sale page.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import analytics.AnalyticsTracker
import app.resources.StringIds
import app.route.productPageRouteByIdFlag
import product.card.ProductCardViewInfo
import productcard.ItemListener

class ProductTrackingClickListener(
    fragment: TagCategoryFragment
) : ItemListener {
    private val fragment: TagCategoryFragment = fragment

    override fun onItemAction(position: Int, info: ProductCardViewInfo) {
        // If the fragment is detached, context is null and both labels go to the tracker as null.
        AnalyticsTracker.instance.trackCustomEvent(
            fragment.context?.getString(StringIds.fa_product),
            info.salePageId.toString(),
            info.name,
            fragment.context?.getString(StringIds.fa_tag_category),
            null,
            null
        )
        productPageRouteByIdFlag(info.salePageId, false)
            .navigate(fragment.activity, null)
    }
}
