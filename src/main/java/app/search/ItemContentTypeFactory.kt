package app.search

import android.content.Context

/**
 * Keeps a searched keyword among the recent searches (SearchPageSharedPreference, which
 * SearchPageFragment lists), as the search page does before it shows the results.
 */
class ItemContentTypeFactory(context: Context) {
    private val preference = SearchPageSharedPreference(context.applicationContext)

    fun saveKeyword(keyword: String) = preference.addHistory(keyword)
}
