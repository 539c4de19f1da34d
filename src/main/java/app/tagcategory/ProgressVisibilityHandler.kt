/*
 * Shows loading state in one of two places: while pull-to-refresh is active it only ends the
 * refresh once loading stops, and otherwise it toggles the progress bar.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import android.view.View

class ProgressVisibilityHandler(private val fragment: TagCategoryFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (fragment.refreshLayout.isRefreshing) {
            if (!loading) {
                fragment.refreshLayout.isRefreshing = false
            }
        } else if (loading) {
            fragment.progressBar.visibility = View.VISIBLE
        } else {
            fragment.progressBar.visibility = View.GONE
        }
    }
}
