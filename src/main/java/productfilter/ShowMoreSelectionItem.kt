package productfilter

import app.productfilter.FilterWrapper

/**
 * The filter sheet's "show more" of a selection not found among the top-level groups (ProductFilterTagListener): the
 * tag group with id [selectionId] shows all its tags; other sections pass through.
 */
internal class ShowMoreSelectionItem(private val selectionId: Int) : (FilterWrapper) -> FilterWrapper {
    override fun invoke(wrapper: FilterWrapper): FilterWrapper =
        if (wrapper is FilterWrapper.FilterSelectionGroup && wrapper.groupId == selectionId.toString()) {
            wrapper.copy(isExpanded = true)
        } else {
            wrapper
        }
}
