package filterviewholder

import android.view.View
import android.view.ViewGroup
import app.productfilter.FilterWrapper
import product.filter.list.ProductFilterAdapter

/**
 * A group of selectable tags of the filter sheet (payment or shipping types): its title and tags; a tap selects or
 * unselects a tag through the listener's onPriceRangeChanged(group, tag), which toggles it in its group
 * (ToggleItemSelection; onFilterItemSelected toggles the product tag groups only).
 */
class ProductFilterTagGroupViewHolder(
    itemView: View,
    private val listener: ProductFilterAdapter.ProductFilterListener,
) : ProductFilterViewHolder<FilterWrapper>(itemView) {

    private val views = TagGroupViews(itemView as ViewGroup)

    override fun bindWrapper(wrapper: FilterWrapper) {
        val group = wrapper as FilterWrapper.FilterGroupWrapper
        views.title.text = group.title
        views.showTags(group.tags) { tag, _ -> listener.onPriceRangeChanged(group.groupId, tag.tagId) }
    }
}
