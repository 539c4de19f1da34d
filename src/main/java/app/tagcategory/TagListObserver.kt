/*
 * Passes a new tag list to the fragment's smart tag view only while the fragment's refresh layout
 * is not refreshing; a list that arrives during a refresh is not applied.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmartTagView
import com.torlanix.graphql.api.Android_smartTagDataQuery

internal class TagListObserver(
    private val fragment: TagCategoryFragment
) : (List<Android_smartTagDataQuery.Tag>) -> Unit {
    override fun invoke(list: List<Android_smartTagDataQuery.Tag>) {
        if (!fragment.refreshLayout.isRefreshing) {
            (fragment.smartTagView as SmartTagView).setTags(list, true)
        }
    }
}
