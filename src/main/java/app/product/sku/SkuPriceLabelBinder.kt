package app.product.sku

import android.view.View
import android.widget.TextView
import app.resource.ViewIds

/** Shows the promotion label under the SKU sheet's price; hidden when there is none. */
internal class SkuPriceLabelBinder(
    private val skuView: ProductSkuLayout
) : (String?) -> Unit {

    override fun invoke(p1: String?) {
        val labelView = skuView.findViewById<TextView>(ViewIds.layout_product_sku_bottom_info)
        labelView.text = p1.orEmpty()
        labelView.visibility = if (p1.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
