package app.product.sku

import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import app.resources.R

/** Shows the chosen SKU's stock in the SKU sheet; hidden when the page does not show stock or no SKU is chosen. */
internal class SkuStockBinder(
    private val skuView: ProductSkuLayout
) : (Int?) -> Unit {

    override fun invoke(p1: Int?) {
        val stockView = skuView.findViewById<TextView>(ViewIds.layout_product_sku_stock_qty)
        if (p1 == null) {
            stockView.visibility = View.GONE
        } else {
            stockView.text = skuView.context.getString(R.string.product_sku_stock_qty, p1.toString())
            stockView.visibility = View.VISIBLE
        }
    }
}
