/*
 * Rebuilds the view model's keyword item list from a list of popular keywords and publishes it.
 * The state first becomes Loading. The shared keywordItems list is then cleared and refilled in a
 * fixed order: initial items, then a popular-keywords header with the tag item, then an optional
 * recommend-product item. The same list object is finally assigned to keywordItemsData.
 */
package com.torlanix.search

import androidx.lifecycle.viewModelScope
import recommend.ProductInfo
import app.search.SearchPageViewModel
import app.model.item.HeaderItem as HeaderWrapper
import app.model.item.SearchTagItem as HotSuggestWrapper
import app.model.item.FlagAndConfigItem as SearchPageRecommendProductWrapper
import kotlinx.coroutines.launch

/**
 * Start to load data, and then put it into keywordItemsData.
 */
class SearchDataUpdater(
    private val viewModel: SearchPageViewModel,
) : (List<String>) -> Unit {
    override fun invoke(keywords: List<String>) {
        viewModel.searchState.value = SearchState.Loading()
        val keywordItems = viewModel.keywordItems
        HotSuggestWrapper().apply {
            tags = keywords
            keywordItems.clear()
            val initialItems = viewModel.buildInitialItems()
            if (!initialItems.isEmpty()) {
                keywordItems.addAll(initialItems)
            }

            // The header and tag item are added only for a non-empty keyword list, so an empty
            // input leaves no popular section, though the tag item is still built.
            if (!keywords.isEmpty()) {
                keywordItems.add(HeaderWrapper(102))
                keywordItems.add(this)
            }

            if (viewModel.repo.searchPageRecommendProductARepo.isRecommendEnabled.value) {
                keywordItems.add(
                    SearchPageRecommendProductWrapper().apply {
                        enabled = true
                        // A null recommend state falls back to a default ProductInfo, so the item
                        // always has a config.
                        config = viewModel.recommendState.value ?: ProductInfo()
                    },
                )

                if (viewModel.repo.searchPageRecommendProductARepo.isRecommendEnabled.value) {
                    // The data source's items are cleared before the asynchronous fetch starts,
                    // and the item list is published below without waiting for that fetch.
                    viewModel.repo.dataSource.getItems().clear()

                    viewModel.viewModelScope.launch {
                        viewModel.fetchRecommendProducts(false)
                    }
                }
            }
        }

        viewModel.apply {
            keywordItemsData.value = keywordItems
        }
    }
}
