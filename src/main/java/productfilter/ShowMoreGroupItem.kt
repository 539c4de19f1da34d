package productfilter

import app.productfilter.FilterWrapper

/**
 * The filter sheet's "show more" of one tag group (its header's link, ProductFilterTagGroupHeaderViewHolder): the group
 * with id [groupId] shows all its tags; other sections pass through.
 */
internal class ShowMoreGroupItem(private val groupId: Int) : (FilterWrapper) -> FilterWrapper {
    override fun invoke(wrapper: FilterWrapper): FilterWrapper =
        if (wrapper is FilterWrapper.FilterSelectionGroup && wrapper.groupId == groupId.toString()) {
            wrapper.copy(isExpanded = true)
        } else {
            wrapper
        }
}
