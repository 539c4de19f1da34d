/*
 * Renders a search result that arrives as product cards, paging info, a flag and a keyword hint.
 * When the flag is true, only the cards go to showProducts. Otherwise the whole result area is
 * rebuilt. It becomes either a list with a count header and an adapter placeholder, or the
 * no-result layout with hot keywords and, while more pages remain, a recommendation fetch. All of
 * this runs only if the fragment has a swipe refresh layout.
 */
package app.search.viewmodel

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import app.resource.StringResources
import app.resources.ColorRes2
import app.text.span.appendWithSpans
import app.util.Quadruple
import category.viewholder.PlaceholderItem
import category.viewholder.SearchResultAdapter
import com.torlanix.search.result.SearchResultFragment
import kotlinx.coroutines.launch
import app.miredor.ProductCardEntity
import paging.model.PagingOutput

internal class LoadingStateObserver(private val fragment: SearchResultFragment) : (Quadruple<List<ProductCardEntity>, PagingOutput, Boolean, String>) -> Unit {
        override fun invoke(it: Quadruple<List<ProductCardEntity>, PagingOutput, Boolean, String>) {
            fragment.swipeRefreshLayout?.run {
                isRefreshing = false
                fragment.progressBar.visibility = View.GONE
                if (it.third) {
                    val productCards = it.first
                    fragment.showProducts(productCards)
                } else {
                    val productCards = it.first
                    val headItem = it.second
                    val keywordHint = it.fourth
                    // SortOrderObserver sets this flag to true before it requests a search. It is
                    // cleared here once a full result arrives.
                    fragment.searchViewModel.getQueryOptions().isResearch = false
                    fragment.resultContainer.visibility = View.VISIBLE
                    if (productCards.isNotEmpty()) {
                        visibility = View.VISIBLE
                        fragment.productListLayout.hasHeaderPicture = true
                        fragment.itemSpacingDecoration?.hasHeader = true
                        val count = headItem.totalLength
                        fragment.resultHeader.setBackgroundColor(
                            fragment.requireContext().getColor(
                                ColorRes2.cms_color_white
                            )
                        )
                        fragment.salePageCountText.run {
                            // Builds the count line from three spans: the head text, the total
                            // count in its own color, then the end text. For example, totalLength
                            // 1234 reads as head, 1234, end.
                            val builder = SpannableStringBuilder()
                            val head = fragment.resources.getString(StringResources.search_salepage_count_head)
                            builder.appendWithSpans(
                                head,
                                ForegroundColorSpan(fragment.resources.getColor(ColorRes2.cms_color_black_20, null))
                            )
                            builder.appendWithSpans(count.toString(), ForegroundColorSpan(Color.parseColor("#ff5353")))
                            val end = fragment.resources.getString(StringResources.search_salepage_count_end)
                            builder.appendWithSpans(
                                end,
                                ForegroundColorSpan(fragment.resources.getColor(ColorRes2.cms_color_black_20, null))
                            )
                            text = builder
                        }

                        with(fragment.adapter) {
                            val placeholderItem = PlaceholderItem(headItem.totalLength)
                            val viewType = SearchResultAdapter.ViewType.fromId(getItemViewType(0))
                            // Index 0 holds a single count placeholder. If the first item is
                            // already of type COUNT it is replaced, otherwise a new one is
                            // inserted, so repeated results never stack several count rows.
                            if (viewType == SearchResultAdapter.ViewType.COUNT) {
                                items[0] = placeholderItem
                            } else {
                                items.add(0, placeholderItem)
                            }
                            // A full refresh covers both cases: a changed item at index 0, or a
                            // list shifted down by one.
                            notifyDataSetChanged()
                        }
                        fragment.showProducts(productCards)
                        fragment.hotKeywordContainer.visibility = View.GONE
                        fragment.noResultLayout.visibility = View.GONE
                        fragment.noResultText.visibility = View.GONE
                        fragment.resultHeader.visibility = View.VISIBLE
                        if (keywordHint.isEmpty()) {
                            fragment.keywordHint.visibility = View.GONE
                        } else {
                            fragment.keywordHint.visibility = View.VISIBLE
                            fragment.keywordHint.text = keywordHint
                        }
                    } else {
                        // For an empty result, the list area is hidden and the hot-keyword and
                        // no-result views take its place. The hint, if there is one, goes into
                        // noResultText.
                        visibility = View.GONE
                        fragment.hotKeywordContainer.visibility = View.VISIBLE
                        fragment.resultHeader.visibility = View.GONE
                        fragment.noResultLayout.visibility = View.VISIBLE
                        if (it.fourth.isEmpty()) {
                            fragment.noResultText.visibility = View.GONE
                        } else {
                            fragment.noResultText.visibility = View.VISIBLE
                            fragment.noResultText.text = it.fourth
                        }
                        // Recommendations are requested only while the repository reports more
                        // pages. A null from getRecommendVM skips the fetch.
                        if (fragment.searchViewModel.repository.pageState.hasMore.value) {
                            fragment.searchViewModel.viewModelScope.launch {
                                fragment.searchViewModel.getRecommendVM()?.getRecommendData(true)
                            }
                        }
                    }
                    // Applied after both the list and the no-result cases, but not on the
                    // true-flag path.
                    fragment.radioBanner.setCheckedMode(fragment.checkedMode)
                }
            }
            // Runs even when swipeRefreshLayout is null, so the content layout is shown on every
            // emission.
            fragment.contentLayout.visibility = View.VISIBLE
        }
    }
