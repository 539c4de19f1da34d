package filterviewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.productfilter.FilterWrapper
import app.resources.R
import product.filter.list.ProductFilterAdapter

/**
 * The filter sheet's "show more groups" line after the tag groups; a tap asks for more groups, keyed by
 * the row's count (MoreItems carries nothing else).
 */
class ProductFilterShowMoreViewHolder(
    itemView: View,
    private val listener: ProductFilterAdapter.ProductFilterListener,
) : ProductFilterViewHolder<FilterWrapper>(itemView) {

    private val textView = TextView(itemView.context).also {
        it.setText(R.string.product_filter_show_more)
        (itemView as ViewGroup).addView(it)
    }

    override fun bindWrapper(wrapper: FilterWrapper) {
        val more = wrapper as FilterWrapper.MoreItems
        textView.setOnClickListener { listener.onShowMoreClicked(more.count.toString()) }
    }
}
