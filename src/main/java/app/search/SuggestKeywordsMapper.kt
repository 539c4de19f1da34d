/*
 * Maps suggest-keyword query data to its term texts. Any null level gives an empty list, and
 * individual entries may be null.
 */
package app.search

import com.torlanix.graphql.api.search.Android_searchSuggestKeywordsQuery

object SuggestKeywordsMapper : (Android_searchSuggestKeywordsQuery.Data) -> List<String?> {
    override fun invoke(data: Android_searchSuggestKeywordsQuery.Data): List<String?> {
        return data.search?.suggestKeyword?.suggestKeywords?.map { it.termText } ?: listOf()
    }

}
