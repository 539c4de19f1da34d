/*
 * Shows the products for one or more tag keys in a pull-to-refresh recycler that can switch
 * between grid, list and large layouts. The tag keys come from the fragment arguments and feed the
 * view model factory. Each view model LiveData is observed by a small handler object built with
 * this fragment, and those handlers update the views and the adapter. Swipe-to-refresh and
 * scroll-to-end call back into onRefresh and onLoadMore, which reset or advance the view model
 * paging and launch loads in viewModelScope. onCreateView must inflate root and fill tagKeys
 * before any view getter or the view model is used. onViewCreated then starts the first load.
 */
package com.torlanix.category.tagcategory

import app.navigation.AccessibilityHelper
import banner.BannerState as ActionBarBuilder
import analytics.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resource.AppContextHolder
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.ui.SmartTagView
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import app.resources.CmsDimens
import app.resources.ColorRes2
import app.resources.StringIds
import app.header.presentation.RefreshListener
import kotlinx.coroutines.launch
import app.navigation3.RadioCheckedMode
import app.text.span.ScrollLoader
import app.menu.item.MenuItemFactory
import app.menu.item.MenuItemType
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardConfig
import productcard3.ProductCardViewModel
import productcard3.ProductCardViewModelFactory
import app.endpoint.TagModeAdapter
import app.recommend2.NormalProduct
import app.salepage.ui.ListLayoutMode
import app.salepage.ui.SalePageOrder
import ui.edit.RecyclerScrollListener
import app.link.ShareItem
import app.tagcategory.AppendPlaceholderAction
import app.tagcategory.CategorySelectedHandler
import app.tagcategory.ClickDispatcher
import app.tagcategory.EmptyViewVisibilityHandler
import app.tagcategory.loadRangeCoroutine
import app.tagcategory.ProductCardRefreshAction
import app.tagcategory.ProductTrackingClickListener
import app.tagcategory.ProgressVisibilityHandler
import app.tagcategory.RecommendAUpdateAction
import app.tagcategory.RecommendBUpdateAction
import app.tagcategory.ShareLinkClickListener
import app.tagcategory.ShareTextAction
import app.tagcategory.TagCategoryLoadInitialCoroutine
import app.tagcategory.TagCategoryRecommendBProductsCoroutine
import app.tagcategory.TagCategoryViewModel
import app.tagcategory.TagCategoryViewModelFactory
import app.tagcategory.TagItemsUpdateAction
import app.tagcategory.TagLayoutModeAction
import app.tagcategory.TagListObserver
import app.tagcategory.TrackingInvoker
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import analytics.event.TagCategoryAddToCart

class TagCategoryFragment : PullToRefreshFragmentV3(), RefreshListener, ScrollLoader.HomePageListener {

    /**
     * Created on first access, and the factory reads tagKeys at that moment, so the first access
     * (the loadingFlag observe in onCreateView) has to come after tagKeys is filled. The last
     * factory argument is true only when a context exists and sale page groups are enabled; a null
     * context gives false.
     */
    val viewModel: TagCategoryViewModel by createViewModelLazy(
        TagCategoryViewModel::class,
        { viewModelStore },
        factoryProducer = {
            TagCategoryViewModelFactory(
                requireContext(),
                tagKeys,
                config.value,
                context?.let { ProductCardConfig(it).isSalePageGroupEnable } == true
            )
        }
    )

    /**
     * Like the other view getters below, this calls findViewById on every access. It is usable
     * only after onCreateView assigns the lateinit root; before that, reading root throws
     * UninitializedPropertyAccessException.
     */
    val recyclerView: TripleLayoutRecyclerView
        get() = root.findViewById(ViewIds.recyclerview)

    /**
     * One decoration instance is kept so setDisplayMode can remove it and add it back without
     * stacking copies.
     */
    internal val itemDecoration: TagCategoryItemDecoration by lazy { TagCategoryItemDecoration() }

    val emptyView: TorlanixEmptyView get() = root.findViewById(ViewIds.empty_view)

    val jalbeVik: JalbeVik get() = root.findViewById(ViewIds.floating_toolbox)

    val progressBar: ProgressBar get() = root.findViewById(ViewIds.progressbar)

    val orderByButton: TextView get() = root.findViewById(ViewIds.salepage_list_orderby_button)

    val radioBanner: RadioBannerV2 get() = root.findViewById(ViewIds.salepage_list_radiogroup)

    val refreshLayout: SwipeRefreshLayout get() = root.findViewById(ViewIds.ptr_layout)

    val smartTagView: SmartTagView get() = root.findViewById(ViewIds.tag_category_smart_tag_view)

    val filterButton: TextView get() = root.findViewById(ViewIds.salepage_list_filter_button)

    val actionBarHelper: ActionBarBuilder by lazy { ActionBarBuilder() }

    val scrollListener: ScrollLoader by lazy { ScrollLoader(this, null) }

    /**
     * Filled from the fragment arguments in onCreateView, then passed to the view model factory,
     * the smart tag view and the analytics call in onResume.
     */
    val tagKeys = ArrayList<String>()

    lateinit var adapter: TagCategoryAdapter

    lateinit var shareItem: ShareItem.TagCategoryShareItem

    lateinit var root: View

    lateinit var orderTypeHolder: SalePageOrder
    lateinit var productCardViewModel: ProductCardViewModel

    /**
     * The same lazily built store is handed to both the tag category and the product card view
     * model factories, so both share one instance. Its first read calls requireContext, so it must
     * happen while the fragment is attached.
     */
    val config: Lazy<MemoryEntityStore> = lazy {
        MemoryEntityStore().apply {
            section = TagCategoryAddToCart()
            loaded = ProductCardConfig(requireContext()).isSuggestPriceShowPrice2()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu is not called, and the share item
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The share menu item's action provider is expected to be a ShareActionProvider, and its
        // click is routed to ShareLinkClickListener.
        val menuItem = MenuItemFactory.createMenuItem(activity as Activity, menu, MenuItemType.Share)
        val actionProvider = menuItem.actionProvider as ShareActionProvider
        actionProvider.onShareClickListener = ShareLinkClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(LayoutIds.tag_category_fragment, container, false)

        // Clearing first keeps keys from doubling when the view is recreated. A missing argument
        // array leaves the list empty.
        tagKeys.clear()
        tagKeys.addAll(arguments?.getStringArray("com.torlanix.extra.tagCategoryKey") ?: arrayOf())

        emptyView.empty.visibility = View.GONE

        viewModel.loadingFlag.value.observe(viewLifecycleOwner, Observer(EmptyViewVisibilityHandler(this)))
        adapter = TagCategoryAdapter(this, this).apply {
            productActionListener = TrackingInvoker(this@TagCategoryFragment)
            itemClickListener = ProductTrackingClickListener(this@TagCategoryFragment)
        }
        productCardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), config.value))
            .get(ProductCardViewModel::class.java)

        with(recyclerView) {
            // The grid has two spans. The lookup assigned below decides how many of those spans
            // each position takes.
            val layoutManager = GridLayoutManager(activity, 2)
            setLayoutManager(layoutManager)
            layoutManager.spanSizeLookup = CmsAdapter(this@TagCategoryFragment)
            // The label is required because inside with(recyclerView) a bare adapter would refer
            // to the RecyclerView's own property.
            adapter = this@TagCategoryFragment.adapter
            // ScrollLoader was built with this fragment as its HomePageListener, so recycler
            // scroll events reach it through this wrapper.
            addOnScrollListener(RecyclerScrollListener(scrollListener))
        }

        filterButton.visibility = View.GONE

        orderByButton.setOnClickListener(ClickDispatcher(this, 0))
        viewModel.orderTypeLiveData.observe(viewLifecycleOwner, Observer(CategorySelectedHandler(this)))

        // Hands the layout to the base class, which drives the refresh indicator through
        // swipeRefreshLayout.
        swipeRefreshLayout = refreshLayout
        refreshLayout.setColorSchemeColors(requireContext().getColor(ColorRes2.bg_common_pullrefresh))
        // The fragment is the refresh listener, so a swipe calls onRefresh.
        refreshLayout.setOnRefreshListener(this)

        // Telremex actionbar
        with(actionBarHelper) {
            val actionBarLayout = createToggleView(requireContext(), LayoutIds.actionbar_text_toggle, ViewIds.actionbar_toggle_btn)
            // The toggle is hidden both on the button itself and through the helper, which leaves
            // only the title text visible.
            toggleButton?.visibility = View.GONE
            setToggleVisibility(View.GONE)
            actionBarLayout.findViewById<TextView>(ViewIds.actionbar_shop_text).apply {
                setTextColor(
                    ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                        StaticThemeColors.getNaviFontColor(),
                        ColorRes2.default_sub_theme_color
                    )
                )
                setText(StringResources.salepage_category)
                AccessibilityHelper.setSalePageContentDescription(this)
            }
            setActionBarView(actionBarLayout)
        }

        viewModel.refreshingFlag.observe(
            viewLifecycleOwner,
            Observer(ProgressVisibilityHandler(this))
        )

        viewModel.layoutModeSource.observe(viewLifecycleOwner, Observer(TagLayoutModeAction(this)))
        viewModel.tagsLiveData.observe(viewLifecycleOwner, Observer(TagListObserver(this)))
        viewModel.sharedTextSource.observe(viewLifecycleOwner, Observer(ShareTextAction(this)))
        RestrictedProductDialog.restrictedDialogShownLiveData.observe(viewLifecycleOwner, Observer(ProductCardRefreshAction(this)))
        // Reading value forces the lazily created LiveData before observing it.
        viewModel.productLiveDataLazy.value.observe(viewLifecycleOwner, Observer(TagItemsUpdateAction(this)))
        viewModel.productCardsLiveData.observe(viewLifecycleOwner, Observer(RecommendAUpdateAction(this)))
        viewModel.selectedFlag.observe(viewLifecycleOwner, Observer(AppendPlaceholderAction(this)))
        viewModel.recommendLiveData.observe(viewLifecycleOwner, Observer(RecommendBUpdateAction(this)))
        // Layout-mode radio clicks are handled by TagModeAdapter, which receives this fragment.
        radioBanner.setRadioBannerOnClickListener(TagModeAdapter(this))
        smartTagView.apply {
            screenName = this@TagCategoryFragment.context?.getString(StringIds.fa_tag_category)
            categoryId = null
        }.setCurrentLook(tagKeys)
        return root
    }

    override fun onStart() {
        super.onStart()
        // The radio group is set again on each start, and it falls back to GRID when the view
        // model holds no layout mode yet.
        radioBanner.setCheckedMode(viewModel.layoutModeSource.value ?: RadioCheckedMode.GRID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paging is reset before the first load. The coroutine runs in viewModelScope, so it
        // outlives the view and stops only when the view model is cleared.
        viewModel.page = 0
        viewModel.hasPendingRequest = false
        viewModel.viewModelScope.launch { TagCategoryLoadInitialCoroutine(true, viewModel).run() }
    }
    override fun onRefresh() {
        // The scroll loader is reset and both recommendation cards are dropped so the reload
        // rebuilds them. The order type is copied from orderTypeLiveData, which must already hold
        // a value.
        scrollListener.reset()
        refreshLayout.isRefreshing = true
        adapter.recommendA = null
        adapter.recommendB = null
        viewModel.apply {
            orderType = orderTypeLiveData.value!!.orderType
            page = 0
            hasPendingRequest = false
            viewModelScope.launch { TagCategoryLoadInitialCoroutine(true, this@apply).run() }
        }
    }

    /**
     * This method acts only once the view model reports no more pages. With page 0, recommendB
     * enabled and no pending request, it sets hasPendingRequest to true and fetches the B
     * products, so a second call before that request clears the flag does nothing. With page above
     * 0 it launches loadRangeCoroutine instead.
     */
    override fun onLoadMore() {
        viewModel.apply {
            if (!hasMore) {
                if (page <= 0) {
                    if (tagCategoryRepo.recommendB.isEnabled && !hasPendingRequest) {
                        hasPendingRequest = true
                        viewModelScope.launch { TagCategoryRecommendBProductsCoroutine(false, this@apply).run() }
                    }
                } else {
                    viewModelScope.launch { loadRangeCoroutine(true, this@apply) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The tag keys are concatenated with no separator, so ["a", "b"] is sent as "ab".
        AnalyticsTracker.getInstance().trackViewWithDefaults(
            context?.getString(StringIds.fa_tag_category),
            tagKeys.joinToString(separator = ""),
            null
        )
    }

    override fun onRefreshRequested() {
        // The floating toolbox is hidden whenever a refresh is requested.
        jalbeVik.visibility = View.GONE
    }

    companion object {

        // Switching to or from the grid layout rebuilds the recommendation rows in the adapter
        @JvmStatic
        fun TagCategoryFragment.setDisplayMode(mode: ListLayoutMode) {
            recyclerView.apply {
                removeItemDecoration(itemDecoration)
                invalidateItemDecorations()
                addItemDecoration(itemDecoration)
            }
            itemDecoration.apply {
                layoutMode = mode
                // The dimension is truncated to whole pixels by toInt.
                spacing = AppContextHolder.getAppContext().resources.getDimension(CmsDimens.xsmall_space).toInt()
            }

            val displayMode = when (mode) {
                ListLayoutMode.GRID -> TagCategoryAdapter.TagCategoryAdapterViewType.GRID
                ListLayoutMode.LIST -> TagCategoryAdapter.TagCategoryAdapterViewType.LIST
                ListLayoutMode.LARGE -> TagCategoryAdapter.TagCategoryAdapterViewType.LARGE
            }

            adapter.apply {
                // Items are rebuilt only when moving to or from GRID, compared against the
                // adapter's old mode. For example, LIST to LARGE only sets the mode and rebinds.
                // The items list is changed in place: only NormalProduct entries are kept,
                // recommendA is inserted for the new mode when it is loading or has products, and
                // then recommendB is updated.
                if (displayMode == TagCategoryAdapter.TagCategoryAdapterViewType.GRID || this.mode == TagCategoryAdapter.TagCategoryAdapterViewType.GRID) {
                    val adPlacement = items
                    val normalProduct: List<NormalProduct> = adPlacement.filterIsInstance(NormalProduct::class.java)

                    val card = recommendA
                    if (card != null) {
                        if (card.isLoading || card.data.products.isNotEmpty()) {
                            adPlacement.clear()
                            adPlacement.addAll(normalProduct.insertRecommendA(card, displayMode))
                        }
                        adPlacement.addRecommendAIfNeeded(card)
                    }

                    val b = recommendB
                    if (b != null) {
                        adPlacement.updateRecommendB(b)
                    }
                }
                // The mode is set after the rebuild so the check above still sees the previous
                // mode. notifyDataSetChanged then rebinds every row.
                this.mode = displayMode
                notifyDataSetChanged()
            }
        }
    }
}
