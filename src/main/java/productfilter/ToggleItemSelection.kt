/*
 * Works as a mapping function that flips the selection of one tag inside the filter group with a
 * matching groupId. It returns every other wrapper unchanged.
 */
package productfilter

import app.productfilter.FilterWrapper

class ToggleItemSelection(
    private val groupId: String,
    private val itemId: String
) : (FilterWrapper) -> FilterWrapper {
    override fun invoke(wrapper: FilterWrapper): FilterWrapper {
        return if (wrapper is FilterWrapper.FilterGroupWrapper && wrapper.groupId == groupId) {
            wrapper.copy(
                tags = wrapper.tags.map {
                    // Every tag in the group that matches itemId is flipped, not just the first.
                    if (it.tagId == itemId) it.copyWithSelected(!it.isSelected) else it
                }
            )
        } else {
            wrapper
        }
    }
}
