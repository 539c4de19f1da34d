package app.productfilter

import app.filter.FilterTag
import app.itemtag.model.ItemTagGroup
import app.productfilter.FilterWrapper.FilterGroupWrapper
import app.productfilter.FilterWrapper.FilterOtherWrapper
import app.productfilter.FilterWrapper.FilterSelectionGroup
import com.torlanix.base.data.productfilter.SelectedItemTag

/**
 * Merge the currently selected tags from product with existed filters.
 *
 * @param itemGroups The tag groups from product to merge into the existed filters.
 *
 * @param existedWrappers The original filter list, whose order is kept
 * and whose selection groups are copied when merging.
 *
 * @param selectedProductTags The selected tags from product.
 **/
fun mergeSelectedGroups(
    tagGroupIdOnTop: String?,
    itemGroups: List<ItemTagGroup>,
    existedWrappers: List<FilterWrapper?>,
    selectedProductTags: List<SelectedItemTag>
): ArrayList<FilterWrapper?> {

    // The copy is what gets edited; existedWrappers itself is only read.
    val mergedWrappers = ArrayList(existedWrappers)
    // A null tagGroupIdOnTop is the only case that appends new groups and re-sorts the list.
    val isSettingListBottomOverride = tagGroupIdOnTop == null

    // Keep group and other wrappers aside:
    // 1. collect them first,
    // 2. remove them from the merged list,
    // 3. and then add them back on the list tail.
    val retainedOtherFilterWrappers = mutableListOf<FilterWrapper>()
    existedWrappers.forEach {
        if (it is FilterGroupWrapper || it is FilterOtherWrapper) {
            retainedOtherFilterWrappers.add(it)
        }
    }
    // removeAll drops every element equal to a retained wrapper, so an equal duplicate elsewhere
    // goes too.
    mergedWrappers.removeAll(retainedOtherFilterWrappers)

    when {
        // No item groups: mark the selection group matching tagGroupIdOnTop as selected
        itemGroups.isEmpty() -> {
            mergedWrappers
                .find {
                    // With a null tagGroupIdOnTop, this also matches a non-selection wrapper,
                    // whose safe cast yields null, and the next cast then discards it.
                    tagGroupIdOnTop == (it as? FilterSelectionGroup)?.groupId
                }
                ?.let { it as? FilterSelectionGroup }
                ?.let { standaloneGroup ->
                    val standaloneGroupPos = mergedWrappers.indexOf(standaloneGroup)
                    // Remove then insert at the same index, so the selected copy keeps the group's
                    // position.
                    mergedWrappers.removeAt(standaloneGroupPos)
                    mergedWrappers.add(
                        standaloneGroupPos,
                        standaloneGroup.copy(isSelected = true)
                    )
                }
        }
        // Merge item tags into their correspond groups, or create new groups if tagGroupIdOnTop is null
        else -> {
            itemGroups.forEach { itemTagGroup ->
                val groupPosExisted = mergedWrappers.indexOfFirst {
                    // Only the first selection group with this groupId is merged; later duplicates
                    // stay untouched.
                    itemTagGroup.groupId == (it as? FilterSelectionGroup)?.groupId
                }
                val filterGroupExisted = mergedWrappers
                    .getOrNull(groupPosExisted) as? FilterSelectionGroup

                if (filterGroupExisted != null) {
                    // Removed before the copy is built and put back at the same index, keeping the
                    // list order.
                    mergedWrappers.removeAt(groupPosExisted)

                    val newTagList = filterGroupExisted.tags.toMutableList()

                    itemTagGroup.tags.forEach { newTagInItem ->
                        val existedFilterTag = filterGroupExisted.tags.find {
                            it.tagId == newTagInItem.tagId
                        }
                        // Existing tags keep their selected state; only new tags take it from
                        // selectedProductTags.
                        if (existedFilterTag == null) {
                            val isSelected = selectedProductTags.any {
                                it.groupId == itemTagGroup.groupId &&
                                    it.tagId == newTagInItem.tagId
                            }
                            newTagList.add(
                                FilterTag(
                                    newTagInItem.tagId,
                                    newTagInItem.displayName,
                                    isSelected
                                )
                            )
                        }
                        // ignore if the tags are the same
                    }

                    // Selection is never cleared here, only set: a group already selected stays
                    // selected.
                    val isSelectionGroupSelected =
                        filterGroupExisted.isSelected || // keep previous selected state
                            filterGroupExisted.groupId == tagGroupIdOnTop
                    mergedWrappers.add(
                        groupPosExisted,
                        filterGroupExisted.copy(
                            tags = newTagList,
                            isSelected = isSelectionGroupSelected
                        )
                    )
                } else if (isSettingListBottomOverride) {
                    // A group missing from the filters is added only when no group is pinned on
                    // top; otherwise it is dropped.
                    val exactItemTags = itemTagGroup.tags.map { itemTag ->
                        val tagSelected = selectedProductTags.any {
                            it.groupId == itemTagGroup.groupId &&
                                it.tagId == itemTag.tagId
                        }
                        FilterTag(itemTag.tagId, itemTag.displayName, tagSelected)
                    }
                    mergedWrappers.add(
                        FilterSelectionGroup(
                            itemTagGroup.groupId,
                            itemTagGroup.groupDisplayName,
                            exactItemTags,
                            itemTagGroup.areMoreTags
                        )
                    )
                }
            }
        }
    }

    // Sort when new groups may have been appended
    if (isSettingListBottomOverride) {
        // Groups appended at the end are moved into place by the sorter before the retained
        // wrappers go back on.
        mergedWrappers.sortWith(CmsAdapter.SORTER)
    }
    // Add the retained wrappers back on the list tail
    mergedWrappers.addAll(retainedOtherFilterWrappers)

    return mergedWrappers
}
