package filterviewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.productfilter.FilterWrapper
import app.resources.R
import product.filter.list.ProductFilterAdapter

/**
 * A product tag group of the filter sheet (FilterSelectionGroup): its title and tags; a tap selects or
 * unselects a tag, and while the group has further tags a "show more" line expands it.
 */
class ProductFilterTagGroupHeaderViewHolder(
    itemView: View,
    private val listener: ProductFilterAdapter.ProductFilterListener,
) : ProductFilterViewHolder<FilterWrapper>(itemView) {

    private val views = TagGroupViews(itemView as ViewGroup)
    private val moreView = TextView(itemView.context).also {
        it.setText(R.string.product_filter_show_more)
        (views.chips.parent as ViewGroup).addView(it)
    }

    override fun bindWrapper(wrapper: FilterWrapper) {
        val group = wrapper as FilterWrapper.FilterSelectionGroup
        views.title.text = group.title
        views.showTags(group.tags) { tag, select -> listener.onFilterItemSelected(group.groupId, tag.tagId, tag.tagName, select) }
        moreView.visibility = if (group.areMoreTags && !group.isExpanded) View.VISIBLE else View.GONE
        moreView.setOnClickListener { listener.onShowMoreClicked(group.groupId) }
    }
}
