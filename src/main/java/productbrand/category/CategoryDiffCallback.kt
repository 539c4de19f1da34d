/*
 * Tells DiffUtil how two category lists differ. Rows count as the same item when their categoryId
 * matches, and their content counts as unchanged only when isSelected also matches.
 */
package productbrand.category

import androidx.recyclerview.widget.DiffUtil

class CategoryDiffCallback(
    val oldItems: List<PxCategoryWrapper>,
    val newItems: List<PxCategoryWrapper>
) : DiffUtil.Callback() {
    /**
     * The name is not compared, so a renamed row with the same id and selection is not rebound;
     * flipping id 7 from unselected to selected marks that row changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCategoryId = oldItems[oldItemPosition].categoryId
        return oldCategoryId == newItems[newItemPosition].categoryId &&
                oldItems[oldItemPosition].isSelected == newItems[newItemPosition].isSelected
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].categoryId == newItems[newItemPosition].categoryId
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }
}
