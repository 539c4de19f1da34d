/*
 * Builds a bottom sheet with two swipeable pages, condition filters and a category tree, switched
 * by tabs, with close, confirm and clear buttons. The search state lives in the activity-scoped
 * SearchResultViewModel. As a FilterDataProvider, the sheet hands the filter page a data source
 * built from that state. The Context stored in onAttach is what getFilterData uses, so
 * getFilterData must not run before the fragment is attached. Confirm and clear hand this fragment
 * to listener classes, which act on the sheet's view models.
 */
package com.torlanix.search.result.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.categorytree.CategoryTreeViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import app.livedata.FragmentViewModelDelegate
import productfilter.FilterDataProvider
import productfilter.ProductFilterDataSource
import productfilter.ProductFilterViewModel
import app.resource.LayoutIds
import resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.search.filter.FragmentProvider
import app.search.filter.FragmentProviderAdapter
import app.search.filter.ProductFilterFragmentProvider
import app.search.filter.SearchFilterCategoryFragmentProvider
import searchfilter.SearchProductFilterDataSource
import app.search.viewmodel.SearchResultViewModel
import app.theme.ColorThemeManager
import app.ui.listeners2.ActionClickListener
import app.ui.listeners2.FilterClickListener
import com.torlanix.productfilter.ProductFilterFragment

class SearchFilterBottomSheetDialogFragment :
    NyBottomSheetDialogFragment(),
    FilterDataProvider {

    /**
     * This is the same instance SearchFilterCategoryFragment gets through activityViewModels, so
     * both read one queryOptionsState and one set of filterOptions.
     */
    internal val searchResultViewModel: SearchResultViewModel by activityViewModels()
    /**
     * The filter and category view models are those of the sheet's pages (ProductFilterFragment,
     * SearchFilterCategoryFragment), where the choices are made; null while a page is not in.
     * Search results come from the activity and outlive the sheet.
     */
    internal val productFilterViewModel by FragmentViewModelDelegate(ProductFilterViewModel::class, this) {
        it is ProductFilterFragment
    }
    internal val categoryTreeViewModel by FragmentViewModelDelegate(CategoryTreeViewModel::class, this) {
        it is SearchFilterCategoryFragment
    }
    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var attachedContext: Context

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // The layout params are set here because inflating with attachToRoot false does not attach
        // the view; for example, a 2400 px tall display gives a 2160 px tall sheet, with toInt
        // dropping any fraction.
        return inflater.inflate(LayoutIds.search_product_filter_layout, container, false).apply {
            // the sheet takes 90% of the screen height
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt(),
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so that getFilterData can build the data source outside any view callback.
        attachedContext = context
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.product_filter_close_icon)
            .setOnClickListener {
                dismiss()
            }

        val tabLayout = view.findViewById<TabLayout>(ViewIds.search_product_filter_tab)
        val viewPager = view.findViewById<ViewPager2>(ViewIds.search_product_filter_view_pager)
        // The list order fixes the page positions, with 0 as the condition filter and 1 as the
        // category tree; the tab titles come from the same list.
        val adapter = FragmentProviderAdapter(this).apply {
            val context = view.context
            providers = listOf(
                FragmentProvider(
                    context.getString(StringResources.search_filter_choose_condition),
                    ProductFilterFragmentProvider,
                ),
                FragmentProvider(
                    context.getString(StringResources.search_filter_category),
                    SearchFilterCategoryFragmentProvider,
                ),
            )
        }
        viewPager.adapter = adapter
        // Using the page count as the limit keeps both page fragments created while either tab
        // shows, so switching tabs does not rebuild a page or its view model.
        viewPager.offscreenPageLimit = adapter.providers.size
        // Tabs are only useful with two or more pages; the list above has two, so the tabs are
        // shown.
        if (adapter.providers.size < 2) {
            tabLayout.isVisible = false
        } else {
            tabLayout.isVisible = true
            val tabLayoutMediator = TabLayoutMediator(
                tabLayout,
                viewPager,
            ) { tab, position -> tab.text = adapter.providers[position].name }
            // attach creates one tab per adapter item, titled by that provider's name, and keeps
            // tab selection and page swipes in step.
            tabLayoutMediator.attach()
        }

        //  set color
        val colorThemeManager = ColorThemeManager.getInstance()
        // The indicator and the selected tab text use the same getMoneyColor value, and unselected
        // text uses getBlackAlpha20Color; each call is given the resource color resolved against
        // the current theme.
        tabLayout.setSelectedTabIndicatorColor(
            colorThemeManager.getMoneyColor(
                resources.getColor(
                    ColorRes2.cms_color_regularRed,
                    context?.theme,
                ),
            ),
        )
        tabLayout.setTabTextColors(
            colorThemeManager.getBlackAlpha20Color(
                resources.getColor(
                    ColorRes2.cms_color_black_20,
                    context?.theme,
                ),
            ),
            colorThemeManager.getMoneyColor(
                resources.getColor(
                    ColorRes2.cms_color_regularRed,
                    context?.theme,
                ),
            ),
        )
        view.findViewById<Button>(ViewIds.product_filter_confirm_button).apply {
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(this)
            // Confirming applies the pages' choices to the search results and closes the sheet.
            setOnClickListener(FilterClickListener(this@SearchFilterBottomSheetDialogFragment, 1))
        }
        // Clearing resets the category and the filter without closing the sheet.
        view.findViewById<TextView>(ViewIds.product_filter_clear_filter_button)
            .setOnClickListener(ActionClickListener(this, 3))
    }

    /**
     * Builds a new data source on each call from the current filter state and passes a reference
     * to loadMoreProductTags, so the filter page can ask the activity view model for more tags.
     */
    override fun getFilterData(): ProductFilterDataSource {
        return SearchProductFilterDataSource(
            attachedContext,
            searchResultViewModel.getFilterState(),
            searchResultViewModel::loadMoreProductTags,
        )
    }
}
