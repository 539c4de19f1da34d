/*
 * Swaps the tag category list and its empty view: true shows the empty view and removes the list
 * from layout, and false hides the empty view and shows the list.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import android.view.View

class EmptyViewVisibilityHandler(fragment: TagCategoryFragment) : (Boolean) -> Unit {
    private val fragment: TagCategoryFragment = fragment
    override fun invoke(value: Boolean) {
        if (value) {
            fragment.emptyView.visibility = View.VISIBLE
            fragment.recyclerView.visibility = View.GONE
        } else {
            fragment.emptyView.hide()
            fragment.recyclerView.visibility = View.VISIBLE
        }
    }
}
