/*
 * Applies a chosen sort order by storing it on the fragment, then showing its string resource on
 * the order button.
 */
package app.search.viewmodel

import app.salepage.ui.SearchOrder
import com.torlanix.search.result.SearchResultFragment

internal class ResourceTitleUpdater(private val fragment: SearchResultFragment) : (SearchOrder) -> Unit {
    override fun invoke(option: SearchOrder) {
        fragment.searchOrder = option
        fragment.orderByButton.setText(fragment.getString(option.resourceId))
    }
}
