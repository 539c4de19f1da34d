/*
 * Shows the results of a keyword search as a two-column product grid with pull-to-refresh and
 * paging. onAttach reads the arguments that newInstance writes and seeds the activity-scoped
 * SearchResultViewModel with the keyword, sort order and filter request. onCreateView inflates the
 * layout and wires the adapter, the click handlers and refresh. onActivityCreated then subscribes
 * the app.search.viewmodel observers to the view model's LiveData and installs the scroll loader.
 * The observers read views through the public accessor properties and hand results back through
 * showProducts, which also fills the MemoryEntityStore shared with the data sources and the
 * product-card view model.
 */
package com.torlanix.search.result

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import callback.FragmentCallback
import product.card.ProductCardViewInfo
import productcard3.ProductCardViewModel
import productcard3.ProductCardViewModelFactory
import app.endpoint.OrderSelectionAdapter
import brivanor.barcode.FragmentClickListener
import clicks.ClickDispatcher
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import app.recommend.decoration.ItemSpacingDecoration
import app.miredor.ProductCardEntity
import productcard.ItemListener
import coupon.transfer.LiveDataFunctionAdapter
import observer.FragmentObserver
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardConfig
import app.navigation3.RadioCheckedMode
import ui.edit.RecyclerScrollListener
import app.resources.CmsDimens
import app.resources.ColorRes2
import app.resources.StringIds
import app.route.productPageRouteFull
import app.intent.RouteFactory
import app.salepage.ui.ListLayoutMode
import app.salepage.ui.ResultCallback
import app.salepage.ui.SearchOrder
import category.viewholder.SearchResultAdapter
import app.text.span.ScrollLoader
import app.search.DefaultSortOrderFactory
import app.search.SearchDataSources
import app.search.SearchPageRecommendARepo
import app.search.SearchResultPageRecommendARepo
import app.search.filter.SearchRequest
import app.search.viewmodel.EmptyStateObserver
import app.search.viewmodel.ErrorObserver
import app.search.viewmodel.FilterStateObserver
import app.search.viewmodel.ItemListObserver
import app.search.viewmodel.LayoutTypeListener
import app.search.viewmodel.LoadingStateObserver
import app.search.viewmodel.PayAndShippingType
import app.search.viewmodel.ResourceTitleUpdater
import app.search.viewmodel.CategoryObserver
import app.search.viewmodel.ResultCountObserver
import app.search.viewmodel.SearchLoadType
import app.search.viewmodel.SearchResultViewModel
import app.search.viewmodel.SearchResultViewModelFactory
import app.search.viewmodel.SearchTitleUpdater
import app.search.viewmodel.SortOrderObserver
import app.settings.AppConfig
import app.settings.AppSettingPrefs
import app.resource.AppContextHolder
import app.resource.LayoutIds
import app.resource.ViewIds
import app.theme.DimensionUtils
import app.theme.ElevationLevel
import analytics.event.SearchResult
import app.scroll.BottomViewScrollListener
import java.util.regex.Pattern

class SearchResultFragment : PullToRefreshFragmentV3(), ScrollLoader.HomePageListener {

    /**
     * Stays null until onActivityCreated creates it, so a refresh before then skips the paging
     * reset.
     */
    private var scrollLoader: ScrollLoader? = null

    internal var searchOrder: SearchOrder? = null

    /** Applies the order chosen in the order sheet (FragmentClickListener kind 2) and reloads. */
    internal val orderListener: ResultCallback = OrderSelectionAdapter(this)

    /** A hot keyword tag's tap searches that keyword (melrabex.ViewClickListener kind 2). */
    internal val itemClickListener = melrabex.ViewClickListener(this, 2)

    /**
     * Created in onAttach with a fixed 56dp top spacing; null before the fragment is attached.
     */
    internal var itemSpacingDecoration: ItemSpacingDecoration? = null
    /**
     * Set in onAttach from the arguments, or the empty string when the extra is absent.
     */
    internal var searchType: String = ""

    // ── Views & ViewModel ──
    lateinit var root: View

    /**
     * Scoped to the activity's viewModelStore, so the view model outlives this fragment's view and
     * is shared with anything else using that store. The factory runs only when the store has no
     * instance yet, on the first read of searchViewModel (onAttach at the earliest). By then
     * entityStore, declared further down, is already initialized.
     */
    private val searchViewModelLazy = createViewModelLazy(
        SearchResultViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = {
            val application = context?.applicationContext as Application
            val dataSources = SearchDataSources(
                entityStore,
                SearchPageRecommendARepo(requireContext()),
                SearchResultPageRecommendARepo(requireContext()),
                AppSettingPrefs(requireContext()),
            )
            SearchResultViewModelFactory(application, dataSources)
        }
    )

    /**
     * Starts as GRID and is pushed to the radio banner in every onStart.
     */
    var checkedMode = RadioCheckedMode.GRID

    /**
     * These lookups read root, so none may be touched before onCreateView assigns it. Each view is
     * resolved once and then cached, and requireViewById throws if the id is not in the inflated
     * layout.
     */
    private val telreMexMainLayout by lazy { root.requireViewById<View>(ViewIds.salepage_list_main_layout) }
    val noResultLayout by lazy { root.requireViewById<ConstraintLayout>(ViewIds.empty_layout) }
    private val searchEmptyPoweredBySmartTag by lazy { root.requireViewById<TextView>(ViewIds.search_empty_powered_by_smart_tag) }
    private val shopBrandBottom by lazy { root.requireViewById<RelativeLayout>(ViewIds.shop_brand_bottom) }
    internal val radioBanner by lazy { root.requireViewById<RadioBannerV2>(ViewIds.salepage_list_radiogroup) }
    val progressBar by lazy { root.requireViewById<ProgressBar>(ViewIds.progressbar) }
    internal val recyclerView by lazy { root.requireViewById<TripleLayoutRecyclerView>(ViewIds.recyclerview) }
    val tabBar by lazy { root.requireViewById<LinearLayout>(ViewIds.salepage_list_tabbar) }
    val hotKeywordContainer by lazy { root.requireViewById<View>(ViewIds.search_hotsuggest_layout) }
    val hotKeywordStack by lazy { root.requireViewById<StackLayout>(ViewIds.search_hotsuggest_view) }
    val filterText by lazy { root.requireViewById<TextView>(ViewIds.salepage_list_filter_button) }
    internal val orderByButton by lazy { root.requireViewById<TextView>(ViewIds.salepage_list_orderby_button) }
    private val filterLayout by lazy { root.requireViewById<ViewGroup>(ViewIds.salepage_list_filter_layout) }
    private val countFixedView by lazy { root.requireViewById<View>(ViewIds.search_count_fixed_view) }
    private val countTitle by lazy { root.requireViewById<TextView>(ViewIds.salepage_list_count_title) }
    private val smartTagProvider by lazy { root.requireViewById<TextView>(ViewIds.salepage_list_smart_tag_provider) }
    private val recommendProducts by lazy { root.requireViewById<ComposeView>(ViewIds.recommend_products) }

    /** The views and parts the result observers (app.search.viewmodel) read, under the names they use. */
    val composeView: ComposeView get() = recommendProducts
    val contentLayout: View get() = telreMexMainLayout
    val resultContainer: View get() = tabBar
    val productListLayout: TripleLayoutRecyclerView get() = recyclerView
    val resultHeader: View get() = countFixedView
    val salePageCountText: TextView get() = countTitle
    val keywordHint: TextView get() = smartTagProvider
    val noResultText: TextView get() = searchEmptyPoweredBySmartTag
    internal val adapter: SearchResultAdapter get() = searchResultAdapter
    val isPartNumberSearch: Boolean get() = isSearchByPartNumber()

    // ── Adapter ──
    private val searchResultAdapter: SearchResultAdapter by lazy {
        SearchResultAdapter(this, this)
    }

    /** In-memory cache for the product card store */
    internal val entityStore = MemoryEntityStore()

    // ── ProductCardViewModel ──
    val productCardViewModelLazy = viewModels<ProductCardViewModel> {
        ProductCardViewModelFactory(requireContext(), entityStore)
    }
    private val productCardViewModel: ProductCardViewModel get() = productCardViewModelLazy.value

    private val fragmentCallback = FragmentCallback(this, 2)
    private val fragmentObserver = FragmentObserver(this)

    // ── ViewModel ──
    val searchViewModel: SearchResultViewModel get() = searchViewModelLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // Changes the soft-input mode of the whole host window, not only this fragment.
            context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        searchType = arguments?.getString("com.torlanix.extra.searchType") ?: ""

        // dpToPx scales by the app context's display density; at density 2.0 the 56dp spacing
        // becomes 112px.
        itemSpacingDecoration = ItemSpacingDecoration().apply {
            topSpacing = DimensionUtils.dpToPx(56f, AppContextHolder.context.resources.displayMetrics)
        }

        // Initialize viewModel from args
        arguments?.let { args ->
            val parsedArgs =
                args.getParcelable<SearchResultFragmentArgument>("com.torlanix.search.result.ARG")
            // Without the parcelable argument the view model keeps whatever keyword, order and
            // filters it already had.
            if (parsedArgs != null) {
                val productCardConfig = ProductCardConfig(context)
                val keyword = parsedArgs.keyword
                searchViewModel.keywordState.value = keyword
                // An order string that SearchOrder.from cannot map falls back to the first default
                // search tag; first() throws if that list is empty. The order is written both to
                // the query options used for requests and to sortOptionState, which the order
                // title observer reads.
                val order = SearchOrder.from(parsedArgs.order)
                    ?: DefaultSortOrderFactory().getSearchTags().first()
                searchViewModel.getQueryOptions().order = order
                searchViewModel.sortOptionState.value = order
                // Reuses the pay and shipping tags already selected in the shared view model, or
                // empty lists when none are set yet.
                val payAndShippingType = searchViewModel.selectedTags.value
                    ?: PayAndShippingType(emptyList(), emptyList())
                // A keyword wrapped in double quotes always searches for an exact match
                val isExactMatch = Pattern.compile("^\".*\"$").matcher(keyword).find() ||
                    AppConfig.remoteConfig.defaultPreciseSearch
                // A categoryId that is not an integer becomes 0. payTypes and shippingTypes are
                // each stored as a one-element set of the whole string, without splitting it.
                searchViewModel.applyFilterOption(
                    SearchRequest(
                        parsedArgs.minPrice,
                        parsedArgs.maxPrice,
                        payAndShippingType,
                        hashSetOf(parsedArgs.payTypes),
                        hashSetOf(parsedArgs.shippingTypes),
                        isExactMatch,
                        parsedArgs.categoryId.toIntOrNull() ?: 0,
                        parsedArgs.tagIdList,
                    ),
                    productCardConfig,
                )
            }
        }
    }

    // ── Lifecycle ──

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Must run before any view property below is read, since they all look up views in root.
        root = inflater.inflate(LayoutIds.search_list_main, container, false)

        // Radio banner listener
        radioBanner.setRadioBannerOnClickListener(
            LayoutTypeListener(this)

        )

        // RecyclerView setup
        recyclerView.layoutManager = GridLayoutManager(activity, 2)

        // Setup ProductCard store
        val screenTitle = getString(StringIds.fa_search)
        // Gives the product-card store the screen title and analytics section before any cards are
        // shown.
        entityStore.title = screenTitle
        entityStore.section = SearchResult()
        entityStore.loaded = ProductCardConfig(requireContext()).isSuggestPriceShowPrice

        val adapter = searchResultAdapter
        adapter.itemClickListener = object : ItemListener {
            override fun onItemAction(position: Int, info: ProductCardViewInfo) {
                // Positions 0 to 3 are counted as top-four clicks and position 4 onward as other
                // clicks; either way the tap then opens the product page for the card's
                // salePageId.
                if (position < 4) {
                    AnalyticsTracker.getInstance().trackGaEventTriple(
                        getString(StringIds.ga_category_search),
                        getString(StringIds.ga_action_click_4),
                        getString(StringIds.ga_label_sale_click_search_4)
                    )
                } else {
                    AnalyticsTracker.getInstance().trackGaEventTriple(
                        getString(StringIds.ga_category_search),
                        getString(StringIds.ga_action_click_other),
                        getString(StringIds.ga_label_ga_label_sale_click_search_other)
                    )
                }
                RouteFactory.productPageRouteFull(
                    info.salePageId,
                    null,
                    type = "Normal",
                ).navigate(activity, null)
            }
        }
        recyclerView.adapter = adapter

        // Assigned before setupSwipeRefresh so the spinner offset below finds a layout to apply
        // to.
        swipeRefreshLayout = root.findViewById(ViewIds.ptr_layout)
        setupSwipeRefresh()

        recyclerView.setTabBar(tabBar)
        recyclerView.setBackgroundColor(requireContext().getColor(ColorRes2.cms_color_white))

        // Hides the category tree bar in this search layout.
        root.requireViewById<View>(ViewIds.salepage_category_tree_bar).visibility = View.GONE
        filterText.setOnClickListener(ClickDispatcher(this, 3))

        orderByButton.setOnClickListener(FragmentClickListener(this, 2))

        // Registered against viewLifecycleOwner, so the subscription ends when this view is
        // destroyed.
        searchViewModel.productCountState.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(ItemListObserver(this), 1)
        )

        // Raises only the filter bar; the fragment itself reports LevelZero.
        ElevationLevel.elevate(filterLayout, ElevationLevel.LevelOne)

        return root
    }

    /**
     * Clears the empty-state views and the list, then resets paging before asking for a fresh
     * first page. Keeping that order means the new results land in an empty adapter.
     */
    override fun onRefresh() {
        noResultLayout.visibility = View.GONE
        searchEmptyPoweredBySmartTag.visibility = View.GONE
        hotKeywordContainer.visibility = View.GONE
        searchResultAdapter.clear()
        scrollLoader?.reset()
        searchViewModel.requestSearch(SearchLoadType.NORMAL, isSearchByPartNumber())
    }

    /**
     * Runs after onCreateView, so the observers below can rely on the lazy views and root. Each is
     * bound to viewLifecycleOwner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observe ViewModel LiveData
        RestrictedProductDialog.restrictedDialogShownLiveData.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(CategoryObserver(this), 1)
        )
        searchViewModel.productCountState.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(ItemListObserver(this), 1)
        )
        searchViewModel.keywords.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(EmptyStateObserver(this), 1)
        )
        searchViewModel.emptyState.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(EmptyStateObserver(this), 1)
        )
        searchViewModel.pageResults.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(LoadingStateObserver(this), 1)
        )
        searchViewModel.totalCount.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(ResultCountObserver(this), 1)
        )
        searchViewModel.loadState.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(ErrorObserver(this), 1)
        )
        searchViewModel.keywordState.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(SearchTitleUpdater(this), 1)
        )
        searchViewModel.defaultState.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(FilterStateObserver(this), 1)
        )
        searchViewModel.queryOptionsState.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(SortOrderObserver(this), 1)
        )
        searchViewModel.sortOptionState.observe(
            viewLifecycleOwner,
            LiveDataFunctionAdapter(ResourceTitleUpdater(this), 1)
        )

        // Scroll loader
        val tabBarHeight = DimensionUtils.getDimensionPixelSize2(CmsDimens.salepage_list_tabbar_height)
        // The loader gets this fragment as its listener, and the scroll listener watches the tab
        // bar using the tab bar height in pixels.
        scrollLoader = ScrollLoader(
            this,
            BottomViewScrollListener(tabBarHeight, tabBar, 0)
        )
        recyclerView.setOnScrollListener(RecyclerScrollListener(scrollLoader))
    }

    /**
     * Requests the next page with the same part-number flag used for the first page.
     */
    override fun onLoadMore() {
        searchViewModel.requestSearch(SearchLoadType.LOAD_MORE, isSearchByPartNumber())
    }

    override fun getElevationLevel(): ElevationLevel = ElevationLevel.LevelZero

    /**
     * The screen name comes from the view model's Application, so it does not depend on this
     * fragment's own context.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(
            searchViewModel.getApplication<Application>().getString(StringIds.fa_search),
        )
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the stored layout mode whenever the fragment becomes visible again.
        radioBanner.setCheckedMode(checkedMode)
    }

    override fun setupSwipeRefresh() {
        // Ends the refresh spinner at 70dp (140px at density 2.0) before the base class finishes
        // the setup.
        swipeRefreshLayout?.setProgressViewOffset(false, 0, DimensionUtils.dpToPx(70f, AppContextHolder.context.resources.displayMetrics))
        super.setupSwipeRefresh()
    }

    // ── Entity Update ──

    /**
     * Passes the items to the adapter and caches them in the entity store.
     */
    fun showProducts(items: List<ProductCardEntity>) {
        // The adapter gets the list first. Each entity is then cached under its salePageId, and a
        // later item with the same id replaces an earlier one.
        searchResultAdapter.setProducts(items)
        for (item in items) {
            entityStore.putEntity(item.salePageId, item)
        }
        // Runs after the store is filled so the product-card view model sees every new entry.
        productCardViewModel.refreshProductCards()
    }

    /**
     * Applies layout mode, spacing and header settings to the decoration.
     */
    fun setupItemDecoration(
        decoration: ItemSpacingDecoration,
        mode: ListLayoutMode,
    ) {
        decoration.layoutType = mode
        decoration.setSpacingRes(CmsDimens.xsmall_space)
        decoration.hasHeader = true

        // The tab bar height is truncated by toInt, so 48.5px becomes 48. If the fragment has no
        // context, null is passed instead.
        decoration.setTopSpacing(context?.resources
            ?.getDimension(CmsDimens.salepage_list_tabbar_height)
            ?.toInt())
    }

    companion object {
        /**
         * The results of [keyword] (limited to [shippingType] when given), with the search type the
         * analytics report and whether the keyword is a part number, in the arguments onAttach reads.
         */
        fun newInstance(keyword: String, shippingType: String?, searchType: String?, isSearchByPartNumber: Boolean) =
            SearchResultFragment().apply {
                arguments = Bundle().apply {
                    // Only keyword and shippingTypes are given; every other field of the argument
                    // keeps its constructor default.
                    putParcelable("com.torlanix.search.result.ARG", SearchResultFragmentArgument(keyword = keyword, shippingTypes = shippingType.orEmpty()))
                    // A null searchType is stored as is and later read by onAttach as the empty
                    // string.
                    putString("com.torlanix.extra.searchType", searchType)
                    putBoolean("com.torlanix.extra.isSearchByPartNumber", isSearchByPartNumber)
                }
            }
    }

    /**
     * False when there are no arguments or the flag was never put.
     */
    private fun isSearchByPartNumber(): Boolean =
        arguments?.getBoolean("com.torlanix.extra.isSearchByPartNumber") ?: false
}
