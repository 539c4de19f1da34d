/*
 * Tells DiffUtil how two FilterTag lists differ: items are matched by tagId, and a matched item
 * counts as changed when its selection or name differs.
 */
package app.filter

import androidx.recyclerview.widget.DiffUtil

class FilterTagDiffCallback(
    private val oldTags: List<FilterTag>,
    private val newTags: List<FilterTag>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldTags.size

    override fun getNewListSize() = newTags.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // For example, old [a, b] and new [b, a] with identical fields yields a move only, with no
        // change.
        return oldTags[oldItemPosition].tagId == newTags[newItemPosition].tagId
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // Selection and tagName are compared, so a change to either triggers a rebind.
        return oldTags[oldItemPosition].isSelected == newTags[newItemPosition].isSelected &&
            oldTags[oldItemPosition].tagName == newTags[newItemPosition].tagName
    }
}
