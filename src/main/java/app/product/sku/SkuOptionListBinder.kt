package app.product.sku

import android.widget.LinearLayout
import app.sku.ProductSkuOptionGroup
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView

/**
 * Shows the SKU sheet's option levels in [container], one option view a level (kept in [views] and reused when
 * the levels are shown again); a tap on an option chooses it.
 */
internal class SkuOptionListBinder(
    private val skuView: ProductSkuLayout,
    private val views: MutableList<ProductSkuOptionView>,
    private val container: LinearLayout
) : (List<ProductSkuOptionGroup>?) -> Unit {

    override fun invoke(p1: List<ProductSkuOptionGroup>?) {
        val groups = p1.orEmpty()
        while (views.size < groups.size) {
            val optionView = ProductSkuOptionView(skuView.context)
            optionView.setOnOptionClick { skuView.viewModel.selectSkuOption(it) }
            container.addView(optionView)
            views.add(optionView)
        }
        while (views.size > groups.size) {
            container.removeView(views.removeAt(views.size - 1))
        }
        groups.forEachIndexed { index, group ->
            views[index].title = group.title
            views[index].showOptions(group.options)
        }
    }
}
