/*
 * Shows filter rows in a RecyclerView, choosing a view holder by each FilterWrapper's viewType and
 * forwarding user actions to a ProductFilterListener. New lists arrive through updateListItems or
 * a FunctionObserver, and both run a ListUpdateAction that replaces items and dispatches a diff.
 * Count, view type and bind all read the items list, so assigning it directly skips the change
 * notifications that keep the RecyclerView in step.
 */
package product.filter.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.productfilter.FilterWrapper
import app.resource.LayoutIds
import filterviewholder.ProductFilterPriceRangeViewHolder
import filterviewholder.ProductFilterShowMoreViewHolder
import filterviewholder.ProductFilterTagGroupHeaderViewHolder
import filterviewholder.ProductFilterTagGroupViewHolder
import filterviewholder.ProductFilterViewHolder
import kotlin.jvm.internal.FunctionAdapter

@StabilityInferred(parameters = 0)
class ProductFilterAdapter(
    private val listener: ProductFilterListener,
) : RecyclerView.Adapter<ProductFilterViewHolder<FilterWrapper>>() {

    /**
     * Handed to the tag group, header and show-more holders; the price range holder gets none.
     */
    interface ProductFilterListener {
        fun onFilterItemSelected(
            groupKey: String,
            tagKey: String,
            tagValue: String,
            isSelectAction: Boolean,
        )

        fun onShowMoreClicked(groupKey: String)
        fun onPriceRangeChanged(min: String, max: String)
    }

    var items: List<FilterWrapper> = listOf()

    /** Shows [list]: [action] diffs it against the current items, replaces them and dispatches the changes. */
    fun updateListItems(list: List<FilterWrapper>, action: ListUpdateAction) = action(list)
    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductFilterViewHolder<FilterWrapper> {
        val inflater = LayoutInflater.from(parent.context)
        // Types 0 and 1 inflate the same layout but get different holders; any other type gets a
        // bare empty View with the base holder, so unknown wrappers show nothing.
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(LayoutIds.product_filter_tag_group_layout, parent, false)
                ProductFilterTagGroupHeaderViewHolder(view, listener)
            }

            1 -> {
                val view = inflater.inflate(LayoutIds.product_filter_tag_group_layout, parent, false)
                ProductFilterTagGroupViewHolder(view, listener)
            }

            2 -> {
                val view = inflater.inflate(LayoutIds.product_filter_price_range_layout, parent, false)
                ProductFilterPriceRangeViewHolder(view)
            }

            3 -> {
                val view = inflater.inflate(LayoutIds.product_filter_show_more_group_layout, parent, false)
                ProductFilterShowMoreViewHolder(view, listener)
            }

            else -> ProductFilterViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: ProductFilterViewHolder<FilterWrapper>, position: Int) {
        holder.bindWrapper(items[position])
    }

    /**
     * equals and hashCode go through the wrapped action, so two observers built around the same
     * action compare equal.
     */
    class FunctionObserver<T>(private val function: ListUpdateAction) : Observer<T>, FunctionAdapter {

        override fun onChanged(value: T) {
            // A value that is not a List fails the cast inside ListUpdateAction.
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                (function == other.functionDelegate)
        }

        override fun hashCode(): Int = function.hashCode()

        override fun getFunctionDelegate(): Function<*> = function
    }
}
