package app.filter

import androidx.recyclerview.widget.DiffUtil

class FilterTagDiffCallback(
    private val oldTags: List<FilterTag>,
    private val newTags: List<FilterTag>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldTags.size

    override fun getNewListSize() = newTags.size

    /**
     * Identity is the tagId alone, so a renamed tag with the same id counts as the same item.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return oldTags[oldItemPosition].tagId == newTags[newItemPosition].tagId
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // Only selection is compared, so a tagName change alone triggers no rebind.
        return oldTags[oldItemPosition].isSelected == newTags[newItemPosition].isSelected
    }
}
