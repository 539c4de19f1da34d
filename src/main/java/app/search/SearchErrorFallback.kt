/*
 * Returns an empty search result for any error, ignoring the throwable: no product cards, default
 * paging and price range, an empty notice string and no tag groups.
 */
package app.search

import app.itemtag.model.ItemTagGroups
import app.search.viewmodel.SearchProductResultWrapper
import com.torlanix.data.model.search.SearchPriceRange
import paging.model.PagingOutput

object SearchErrorFallback : (Throwable) -> SearchProductResultWrapper {
    override fun invoke(throwable: Throwable): SearchProductResultWrapper {
        return SearchProductResultWrapper(
            emptyList(),
            PagingOutput(),
            SearchPriceRange(),
            "",
            ItemTagGroups(areMoreGroups = false, emptyList())
        )
    }

}
