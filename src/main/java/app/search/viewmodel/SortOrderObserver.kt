/*
 * Starts a search or a refresh whenever query options are emitted. In filtering mode, it logs the
 * current filter values and calls the fragment's onRefresh. Otherwise it shows the progress bar,
 * adjusts the shared query options, logs the search, and then requests results and filters. The
 * emitted value is never read; every value comes from getQueryOptions().
 */
package app.search.viewmodel

import analytics.AnalyticsSessionId
import analytics.AnalyticsTracker
import android.app.Application
import android.view.View
import app.resources.StringIds
import app.settings2.LocaleCurrencySettings
import com.torlanix.search.result.SearchResultFragment
import paging.model.PagingOutput

internal class SortOrderObserver(private val fragment: SearchResultFragment) : (QueryOptions) -> Unit {
    override fun invoke(item: QueryOptions) {
        if (fragment.searchViewModel.isFiltering) {
            val shopCategoryId = fragment.searchViewModel.getQueryOptions().shopCategoryId
            val currency = LocaleCurrencySettings(fragment.root.context).switchCurrency2
            // Price bounds are strings, and one that is not a number is sent as null. A missing
            // category id is sent as an empty string. The search-type label is sent only when
            // precise search is on.
            AnalyticsTracker.getInstance().trackSearchFilter(
                fragment.searchViewModel.getQueryOptions().payType.joinToString(),
                fragment.searchViewModel.getQueryOptions().shippingType.joinToString(),
                fragment.searchViewModel.getQueryOptions().originalMinPrice?.toDoubleOrNull(),
                fragment.searchViewModel.getQueryOptions().originalMaxPrice?.toDoubleOrNull(),
                shopCategoryId?.toString() ?: "",
                currency,
                when {
                    fragment.searchViewModel.getQueryOptions().isPreciseSearch -> fragment.searchViewModel.getApplication<Application>().getString(StringIds.fa_search_type_accurate_comparison)
                    else -> null
                }
            )
            fragment.onRefresh()
        } else {
            fragment.progressBar.visibility = View.VISIBLE
            // Both options are set before requestSearch is called. LoadingStateObserver resets
            // isResearch to false when a full result is shown.
            fragment.searchViewModel.getQueryOptions().scoreThreshold = .8
            fragment.searchViewModel.getQueryOptions().isResearch = true
            AnalyticsTracker.getInstance().run {
                val sessionId = AnalyticsSessionId.get()
                trackFacebookSearch(sessionId, fragment.context, fragment.searchType)
                // These read the keyword and total length as they stand before requestSearch below
                // is called.
                trackFirebaseSearchTerm(
                    fragment.searchViewModel.keywordState.value as String?,
                    (fragment.searchViewModel.pageInfo.value as PagingOutput?)?.totalLength,
                    fragment.searchType
                )
                trackCustomSearch(
                    searchTerm = fragment.searchViewModel.keywordState.value as String?,
                    searchType = fragment.searchType,
                    numberOfProducts = (fragment.searchViewModel.pageInfo.value as PagingOutput?)?.totalLength,
                    sessionId
                )
                // Here a null keyword is sent as an empty string, while the calls above pass it as
                // null.
                trackCMSearch(fragment.searchViewModel.keywordState.value ?: "")
            }

            fragment.searchViewModel.requestSearch(SearchLoadType.NORMAL, fragment.isPartNumberSearch)

            // GraphQL 搜尋
            fragment.searchViewModel.queryFilter(fragment.isPartNumberSearch)
        }
    }
}
