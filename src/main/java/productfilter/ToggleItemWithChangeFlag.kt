/*
 * Flips one tag's selection in the matching selection group and collapses that group. The tag's
 * new selected state is written into a shared boolean holder, so the caller can read it after
 * mapping.
 */
package productfilter

import app.productfilter.FilterWrapper
import kotlin.jvm.internal.Ref

internal class ToggleItemWithChangeFlag(
    private val groupId: String,
    private val itemId: String,
    private val changed: Ref.BooleanRef,
) : Function1<FilterWrapper, FilterWrapper> {
    override fun invoke(filterWrapper: FilterWrapper): FilterWrapper {
        if (filterWrapper is FilterWrapper.FilterSelectionGroup && filterWrapper.groupId == this.groupId) {
            return filterWrapper.copy(
                tags = filterWrapper.tags.map { tag ->
                    if (tag.tagId == this.itemId) {
                        val newSelected = !tag.isSelected
                        // The holder keeps the value of the last matching tag. If no tag matches,
                        // the holder is left unchanged, but the group is still collapsed.
                        this.changed.element = newSelected
                        tag.copyWithSelected(newSelected)
                    } else {
                        tag
                    }
                },
                isExpanded = false
            )
        }
        return filterWrapper
    }
}
