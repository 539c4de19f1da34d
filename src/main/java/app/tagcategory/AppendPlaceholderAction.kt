/*
 * Adds a loading entry for the second recommendation block to the end of the fragment's adapter
 * list, whatever Boolean arrives, then redraws.
 */
package app.tagcategory

import recommenditem.RecommendBLoading
import com.torlanix.category.tagcategory.TagCategoryFragment

internal class AppendPlaceholderAction(
    private val fragment: TagCategoryFragment
) : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        val adapter = fragment.adapter
        adapter.items.add(RecommendBLoading)
        adapter.notifyDataSetChanged()
    }
}
