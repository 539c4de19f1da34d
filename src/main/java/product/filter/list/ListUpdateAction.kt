/*
 * Takes a new filter list, flags only its final entry as last by mutating the incoming wrappers,
 * diffs it against the adapter's items and stores it. Dispatching the diff is handed to
 * LayoutChangeUtils with the optional parent.
 */
package product.filter.list

import androidx.recyclerview.widget.DiffUtil
import app.productfilter.FilterWrapper
import app.productfilter.ProductFilterDiffCallback
import ui.layoutchange.LayoutChangeParent
import ui.layoutchange.LayoutChangeUtils

class ListUpdateAction(
    private val adapter: ProductFilterAdapter,
    private val callback: LayoutChangeParent?,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val newItems = p1 as List<FilterWrapper>
        val newNewItems = newItems.mapIndexed { index, filterWrapper ->
            filterWrapper.isLast = newItems.size - 1 == index
            filterWrapper
        }
        val callback = ProductFilterDiffCallback(adapter.items, newNewItems)
        val result = DiffUtil.calculateDiff(callback)
        // Replaced before dispatch so the adapter already holds the list the diff describes.
        adapter.items = newNewItems
        LayoutChangeUtils.notifyLayoutChange(this.callback, DiffDispatchAction(result, adapter))
    }
}
