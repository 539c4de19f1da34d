/*
 * Reacts to typing and submitting in the search page's SearchView. A text change switches the
 * fragment's currentState between defaultState and 0. Clearing the text shows the initial history
 * items, and typing again removes the transient items. Every change is pushed into the view
 * model's keywordProcessor, whose switchMap passes only the latest keyword's suggestions on to
 * SearchDataObserver. Submitting completes that processor and logs an analytics event with the
 * query. On tablets it also opens the home activity.
 */
package app.search

import android.app.Application
import androidx.appcompat.widget.SearchView
import app.navigation.AppNavigator
import app.resources.StringIds
import app.util.DeviceUtils
import analytics.AnalyticsTracker
import com.torlanix.search.SearchDataObserver
import com.torlanix.search.SearchPageFragment
import io.reactivex.processors.PublishProcessor

class SearchQueryListener(
        val pageFragment: SearchPageFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        pageFragment.run {

            val textLength = newText.length
            // State 0 is entered only from defaultState, so repeated empty changes do not prepend
            // the history items twice.
            if (textLength == 0 && currentState == defaultState) {
                getViewModel().apply {
                    removeStaleEntries()
                    buildInitialItems()
                            .let { historyItems ->
                                keywordItems.addAll(0, historyItems)
                                keywordItemsData.value = keywordItems
                            }
                }
                currentState = 0
            } else if (textLength > 0 && currentState == 0) {
                getViewModel().removeTransientItems()
                currentState = defaultState
            }

            getViewModel().run {
                // A processor completed by a submit has no subscribers, so the next change creates
                // a fresh processor and subscription. That subscription is added to disposables so
                // disposing them ends it.
                if (!keywordProcessor.hasSubscribers()) {
                    keywordProcessor = PublishProcessor.create<String>()
                    // switchMap drops the pending request for an older keyword when a newer one
                    // arrives, so typing "ab" right after "a" discards the suggestions for "a".
                    keywordProcessor.switchMap(SuggestKeywordsFunction(this))
                            .subscribeWith(SearchDataObserver(this))
                            .also { disposables.add(it) }
                }
                keywordProcessor.onNext(newText)

                currentKeyword = newText
            }
        }

        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        pageFragment.run {
            query?.let {
                getViewModel().run {
                    keywordProcessor.onComplete()
                    AnalyticsTracker.instance
                                    .trackGaEventTriple(
                                            getApplication<Application>().getString(StringIds.ga_data_category_search),
                                            getApplication<Application>().getString(StringIds.ga_data_action_search_search),
                                            it
                                    )
                }
            }

            if (DeviceUtils.isTablet()) {
                AppNavigator.openHomeActivity(requireActivity())
            }
        }

        // Returning false lets the SearchView go on with its own submit handling.
        return false
    }

}
