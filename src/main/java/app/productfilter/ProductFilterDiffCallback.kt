/*
 * Lets DiffUtil match the filter sheet's old and new section lists, so only changed rows are
 * moved, inserted or rebound.
 */
package app.productfilter

import androidx.recyclerview.widget.DiffUtil

/** Diffs the filter sheet's old and new sections (ListUpdateAction): same row kind is the same item, equal sections the same contents. */
class ProductFilterDiffCallback(
    private val oldItems: List<FilterWrapper>,
    private val newItems: List<FilterWrapper>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return when {
            // Tag groups match by groupId, so a different group landing in the same slot is
            // replaced rather than rebound.
            old is FilterWrapper.FilterSelectionGroup && new is FilterWrapper.FilterSelectionGroup -> old.groupId == new.groupId
            old is FilterWrapper.FilterGroupWrapper && new is FilterWrapper.FilterGroupWrapper -> old.groupId == new.groupId
            else -> old.viewType == new.viewType
        }
    }

    /**
     * isLast sits outside the data-class constructors, so equals ignores it; it is compared
     * separately so a change in which row is last still rebinds.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition] &&
            oldItems[oldItemPosition].isLast == newItems[newItemPosition].isLast
}
