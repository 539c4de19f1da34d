/*
 * Applies a new category list to a CategoryAdapter. It diffs the adapter's current items against
 * the new list, dispatches the resulting notifications, and then stores the new list. When the
 * list size changes, it also reports the index of the first selected category to the optional
 * callback.
 */
package productbrand.category

import androidx.recyclerview.widget.DiffUtil

class DiffUpdateLambda(
    val adapter: CategoryAdapter,
    val onSelectedIndexChanged: ((Int) -> Unit)?
): Function1<List<PxCategoryWrapper>, Unit> {
    override operator fun invoke(
        categories: List<PxCategoryWrapper>
    ) {
        val oldItems = adapter.items
        val diffResult = DiffUtil.calculateDiff(CategoryDiffCallback(oldItems, categories))
        diffResult.dispatchUpdatesTo(adapter)
        val categoryWrapper = adapter.items
        // adapter.items still holds the old list here, so this compares old and new sizes. Going
        // from 3 to 5 categories with the third selected reports 2, while a same-size change
        // reports nothing.
        if (categoryWrapper.size != categories.size && onSelectedIndexChanged != null) {
            // Report the position of the first selected category, or -1 if none is selected
            val iterator = categories.iterator()
            var selectedIndex: Int = -1
            var index = 0
            while (iterator.hasNext()) {
                if (iterator.next().isSelected) {
                    selectedIndex = index
                    break
                }
                index++
            }
            onSelectedIndexChanged.invoke(selectedIndex)
        }
        adapter.items = categories
    }
}
