/*
 * Tells DiffUtil how to compare two sub-category lists. Items match by categoryId, and a matched
 * item counts as changed only when its isSelected flag differs, which makes the adapter recolor
 * that chip.
 */
package app.category

import androidx.recyclerview.widget.DiffUtil

internal class ChipDiffCallback(
        private val oldList: List<SubCategoryWrapper>,
        private val newList: List<SubCategoryWrapper>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].categoryId == newList[newItemPosition].categoryId
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].categoryId == newList[newItemPosition].categoryId && oldList[oldItemPosition].isSelected == newList[newItemPosition].isSelected
    }
}
