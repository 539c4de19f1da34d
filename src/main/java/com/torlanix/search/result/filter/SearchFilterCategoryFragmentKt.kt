/*
 * Renders the search filter's category tree from a CategoryTreeViewModel and recomposes whenever
 * its LiveData emits.
 */
package com.torlanix.search.result.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState

import app.categorytree.CategoryTreeViewModel
import app.categorytree.CmsAdapter

@Composable
internal fun SearchFilterMultiLayerCategoryScreen(
    filterCategoryViewModel: CategoryTreeViewModel,
) {
    // The State object itself is passed rather than its value, so the tree reads uiState itself.
    val state = filterCategoryViewModel.uiState.observeAsState()
    val selectedCategoryItem by filterCategoryViewModel.selectedItem.observeAsState()
    // With no selection emitted yet, the title is an empty string.
    val selectedItem = selectedCategoryItem?.name ?: ""
    // The tree's callbacks go to the view model's reselect, popTo and onItemClick.
    CmsAdapter.CategoryTree(
        uiState = state,
        className = null,
        title = selectedItem,
        onReselectItem = filterCategoryViewModel::reselect,
        onPopBackStack = filterCategoryViewModel::popTo,
        onItemClick = filterCategoryViewModel::onItemClick,
    )
}
