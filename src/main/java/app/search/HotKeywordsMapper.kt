/*
 * Reads the hot keywords from the query response, or returns an empty list when any step of the
 * path is null.
 */
package app.search

import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery

object HotKeywordsMapper : (Android_searchHotKeywordsQuery.Data) -> List<String> {
    override fun invoke(data: Android_searchHotKeywordsQuery.Data): List<String> {
        return data.search?.hotKeyword?.keywords ?: emptyList()
    }
}
