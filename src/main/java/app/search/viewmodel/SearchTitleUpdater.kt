/*
 * Sets the fragment's action bar title to the search title string followed directly by the
 * keyword, with no separator.
 */
package app.search.viewmodel

import app.resource.StringResources
import com.torlanix.search.result.SearchResultFragment

internal class SearchTitleUpdater(private val fragment: SearchResultFragment) : (String) -> Unit {
    override fun invoke(keyword: String) {
        val baseTitle = fragment.getString(StringResources.search_salepage_title)
        val title = "$baseTitle$keyword"

        fragment.setActionBarTitle(title)
    }
}
