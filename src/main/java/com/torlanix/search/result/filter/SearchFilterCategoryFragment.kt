/*
 * Shows the category page of the filter sheet as a Compose screen. Each filterOptions update from
 * the activity-scoped SearchResultViewModel is turned into a category list with an extra "all"
 * entry. That list is loaded into a CategoryTreeViewModel scoped to this fragment, with the
 * current shop category selected. The Compose screen renders from that view model, which the sheet
 * also reaches through this fragment.
 */
package com.torlanix.search.result.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.categorytree.CategoryTreeItem
import app.categorytree.CategoryTreeViewModel
import resource.StringResources
import app.search.viewmodel.SearchResultViewModel

class SearchFilterCategoryFragment : Fragment() {

    /**
     * Activity-scoped, so this is the same SearchResultViewModel instance the sheet uses for its
     * filter state.
     */
    private val productFilterViewModel: SearchResultViewModel by activityViewModels()

    /**
     * Scoped to this fragment; the sheet's categoryTreeViewModel is found by looking for this
     * fragment type.
     */
    private val categoryViewModel: CategoryTreeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Every emission rebuilds the whole list and reloads the tree, and tying the observer to
        // viewLifecycleOwner stops updates once the view is destroyed.
        productFilterViewModel.filterOptions.observe(viewLifecycleOwner) { categoryDataSource ->
            val all = categoryDataSource.totalSize
            // the "all" entry goes after the loaded categories
            val categoryList = categoryDataSource.categories + listOf(
                CategoryTreeItem(
                    categoryId = 0,
                    count = all,
                    name = resources.getString(StringResources.search_filter_category_all),
                    childList = emptyList(),
                ),
            )

            categoryViewModel.loadCategories(
                selectedCategoryId = productFilterViewModel.queryOptionsState.value.shopCategoryId ?: 0,
                list = categoryList,
            )
        }
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it lives
            // exactly as long as this fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchFilterMultiLayerCategoryScreen(categoryViewModel)
            }
        }
    }
}
