/*
 * Gives the search sort orders listed in remote config, dropping order types that SearchOrder
 * cannot find and falling back to four default orders.
 */
package app.search

import app.salepage.ui.SearchOrder
import app.settings.AppConfig

class DefaultSortOrderFactory {

    companion object {
        val DEFAULT_TAGS = listOf(
                SearchOrder.CORRELATION,
                SearchOrder.NEWEST,
                SearchOrder.PRICE_HIGH_TO_LOW,
                SearchOrder.PRICE_LOW_TO_HIGH)
    }

    val settings = AppConfig

    fun getSearchTags(): List<SearchOrder> {
        val tags = settings.remoteConfig.searchOrderByList
        val result = ArrayList<SearchOrder>()

        for (tag in tags) {
            SearchOrder.findByOrderType(tag)?.let { result.add(it) }
        }

        // For example, a config list of one unknown type and one known type gives one order, while
        // an empty or all-unknown list gives DEFAULT_TAGS.
        return if (result.isEmpty()) DEFAULT_TAGS else result
    }

}
