/*
 * Handles a click on a grid product card: when the item has a product, it reports the click
 * through the holder's click listener with the fa_cms_product_b string and then opens the product
 * through CmsAdapter.openProduct.
 */
package app.cms.viewholder

import android.view.View
import app.cms.view.CmsAdapter
import app.resources.StringIds
import cms.item.CmsProductCardGridItem

class ProductClickListener(
    val viewHolder: CmsProductViewHolder,
    val product: CmsProductCardGridItem
): View.OnClickListener {

    override fun onClick(v: View) {
        val cmsAdapter = viewHolder.clickListener.cmsAdapter
        // A card whose item has no product ignores the click.
        val product = product.product ?: return

        viewHolder.clickListener.onProductClick(
            product, cmsAdapter.context.getString(StringIds.fa_cms_product_b)
        )

        CmsAdapter.openProduct(cmsAdapter, product)
    }
}
