/*
 * Reacts to an error code. Only the value 1 is handled: it loads hot keywords into the search view
 * model and switches the screen to the no-result layout. Null and every other value do nothing.
 */
package app.search.viewmodel

import android.view.View
import app.errorhandling.createSilentSubscriber
import app.search.SearchDataSources
import com.torlanix.search.result.SearchResultFragment

internal class ErrorObserver(private val fragment: SearchResultFragment) : (Int?) -> Unit {
        override fun invoke(it: Int?) {
            // 無搜尋結果：載入熱門關鍵字並顯示無結果畫面
            if (it == 1) {
                with(fragment.searchViewModel) {
                    disposables.add(
                        SearchDataSources.fetchHotKeywords(repository)
                            .doOnNext {
                                // Here, it is the fetched keyword list, not the error code. Null
                                // entries are dropped before the list is stored.
                                fragment.searchViewModel.hotKeywordList.value = it.filterNotNull()
                            }
                            .subscribeWith(createSilentSubscriber {})
                    )
                }
                fragment.noResultLayout.visibility = View.VISIBLE
                fragment.swipeRefreshLayout?.visibility = View.GONE
            }
        }
    }
