/*
 * Shows a category's sale pages in a two-span grid, with a promotion banner and toggle, smart
 * tags, a nav bar, a sub-category panel, sort and filter buttons and two recommendation sections.
 * TelreMexPresenter does the loading and calls back through the TelreMexView methods here, such as
 * showLayout, showProductList, appendProducts, showSortOptions, showFilter and showBanners, which
 * fill the single headerAdapter. onCreate reads the arguments and builds the banner state, page
 * cache, product store, view model and presenter, and onCreateView inflates and wires the views.
 * onStart gives the presenter a Main-dispatcher scope on a fresh Job and registers with EventBus;
 * onStop cancels that job and unregisters. The first onResume seeds the filter from the arguments
 * and starts the first load, and gaPending defers screen tracking until showLayout runs.
 */
package com.torlanix.category

import analytics.AnalyticsTracker as Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableIds as Drawables
import app.resource.ViewIds as Ids
import app.resource.LayoutIds as Layouts
import app.resource.StringResources as Strings
import app.resources.ColorRes2
import app.resources.StringIds
import banner.BannerDisplayState
import banner.BannerLayoutListener
import banner.BannerState
import banner.BannerTouchListener
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NestedCoordinatorLayout
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.base.views.custom.TouchDetectRelativeLayout
import com.torlanix.category.navbar.CategoryNavBarView
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.ui.SmartTagView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.product.ProductEvents
import com.torlanix.ui.SalePagePromoteBanner
import com.torlanix.views.TorlanixEmptyView
import de.greenrobot.event.EventBus
import app.galtemex.GalteMexHost as FilterListener
import app.galtemex.SelectedTelreMexFilterOption as FilterOption
import app.galtemex.TelreMexFilterInfo as FilterState
import app.navigation.AccessibilityHelper
import host.SalePageListHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navi.NyNaviInfoClassifier as LayoutRouteProvider
import category.viewholder.LayoutImageItem as HeaderItem
import category.viewholder.ListItem
import category.viewholder.WrapperItem as RecommendAItem
import category.viewholder.TitledCopyrightItem as RecommendBHeaderItem
import category.viewholder.DataItem as RecommendBItem
import category.viewholder.DefaultItem as RecommendBLoadingItem
import category.viewholder.SearchResultAdapter as SalePageListAdapter
import app.navigation3.RadioCheckedMode as ListMode
import app.text.span.ScrollLoader as LoadMoreHelper
import app.util.EnumUtils
import app.menu.item.MenuItemFactory as MenuHelper
import app.menu.item.MenuItemType
import pagecache.PageCache
import shop.category.promotion.ShopCategoryPromotion as PromotionTag
import app.deeplink.RouteNavigation as RouteTarget
import module.NavigatorHolder as RoutingModule
import salepage.FilterButtonClickListener
import salepage.OrderButtonClickListener
import app.salepage.ui.SalePageOrder as OrderType
import app.salepage.ui.SalePageCardClickListener as ProductClickListener
import salepage.RadioBannerClickListener
import app.salepage.ui.RecommendProductAWrapper as RecommendAWrapper
import app.salepage.ui.RecommendProductBWrapper as RecommendBWrapper
import salepage.RecommendClickListener
import salepage.SalePageEventObserver
import app.salepage.ui.ProductEntityStore as SalePageTrackInfo
import salepage.ShareClickListener
import salepage.SubCategoryClickListener
import salepage.SubCategoryToggleListener
import app.telremex.TelreMexRecommendARepo as CategoryRecommendSource
import app.telremex.TelreMexRecommendBRepo as PersonalRecommendSource
import app.telremex.TelreMexRepo as RecommendRepository
import app.productcard.ProductCardConfig
import app.link.ShareTextBuilder
import app.miredor.ProductCardEntity
import app.salepage.SalePage
import app.util.ShopKind
import app.telremex.TelreMexPresenter
import app.telremex.TelreMexView
import ui.edit.RecyclerScrollListener as LoadMoreScrollListener
import app.settings.AppConfig as ShopConfig
import app.category.TwoLineCollapseLayout as GridSubCategoryStyle
import app.category.CollapsibleChipLayout as ListSubCategoryStyle
import app.category.SubCategoryWrapper as SubCategory
import app.category.SubCategoryToggleController as SubCategoryPanel
import app.category.BaseSubCategoryLayout as SubCategoryStyle
import app.helper.PromotionTypeChecker as TagTypes
import app.theme.ElevationLevel as Elevation
import app.theme.ColorThemeManager
import app.util.UiHelper
import productcard3.ProductCardViewModel as SalePageListViewModel
import productcard3.ProductCardViewModelFactory as SalePageListViewModelFactory

/**
 * Fragment listing the sale pages of a category.
 */
open class TelreMexFragment : PullToRefreshFragmentV3(), LoadMoreHelper.HomePageListener, TelreMexView,
  SalePageListHost, FilterListener {

  /**
   * Created in onCreate; showLayout sets its headerLoaded flag when layout data arrives.
   */
  @JvmField
  var pageCache: PageCache? = null

  /** The list's product cards, shared by the presenter and the card view model. */
  lateinit var productStore: SalePageTrackInfo

  /**
   * showSubCategories sets this, and the sub-category panel observes it with the fragment as
   * owner.
   */
  @JvmField
  val subCategories = MutableLiveData<List<SubCategory>>()

  /**
   * Inflated in onCreateView; showSubCategories later looks up the scrim, container and
   * placeholder views from it.
   */
  lateinit var rootView: View

  lateinit var recyclerView: RecyclerView
  lateinit var smartTagView: SmartTagView
  lateinit var progressBar: ProgressBar
  lateinit var emptyView: TorlanixEmptyView
  lateinit var radioBanner: RadioBannerV2
  /**
   * Reset by showLayout, onRefresh and onDestroyView; its scroll listener, added in onCreateView,
   * leads to onLoadMore.
   */
  lateinit var loadMoreHelper: LoadMoreHelper
  /**
   * Built in onCreate; it holds the filter state, totalCount, hasFetched, the coroutine scope and
   * loadJob that this fragment reads and sets.
   */
  lateinit var presenter: TelreMexPresenter
  @JvmField
  var viewModel: SalePageListViewModel? = null
  lateinit var promoteBanner: SalePagePromoteBanner
  lateinit var orderByButton: TextView
  lateinit var filterButton: TextView
  @JvmField
  var categoryName: String? = null
  lateinit var navBarView: CategoryNavBarView
  lateinit var tabBar: LinearLayout
  @JvmField
  var jalbeVik: JalbeVik? = null

  /**
   * Read from the arguments; onActivityCreated enables the options menu when it is anything but
   * ShopKind.Shop.
   */
  @JvmField
  var menuMode = ShopKind.Shop
  @JvmField
  var categoryId = 0

  /**
   * When true, onCreateOptionsMenu adds no share item and onCreateView hides the smart tag view
   * and the nav bar.
   */
  @JvmField
  var hideShare = false
  /**
   * The one adapter of the grid, holding the header, the product cards and the recommendation
   * sections; the span lookup reads its view types.
   */
  @JvmField
  internal val headerAdapter: SalePageListAdapter = SalePageListAdapter(this, this)
  /**
   * From the arguments; when null, showDialog may fill it from the server's string, and the span
   * lookup treats null as GRID.
   */
  @JvmField
  var listMode: ListMode? = null
  /**
   * From the arguments' orderBy; null or CURATOR sets the presenter's pendingFlag on the first
   * load.
   */
  @JvmField
  var orderType: OrderType? = null
  /**
   * Defaults unless the arguments carry one; the first onResume copies its prices, pay type,
   * shipping type and tags into the presenter's filter state.
   */
  @JvmField
  var filterArgument = SalePageProductFilterArgument()
  /**
   * Whether the banner toggle should be shown; showBanners sets it and onActivityCreated reads it
   * when it builds the toggle.
   */
  @JvmField
  var hasItems = false
  /**
   * Makes the visibility block in showBanners run once per view; onDestroyView clears it.
   */
  @JvmField
  var bannerShown = false

  // Set when the screen view is to be tracked once the first page is loaded
  @JvmField
  var gaPending = false

  @JvmField
  val observer = app.salepage.ui.RefreshObserver(this)

  /**
   * Set by showPageState from the presenter's enabled flag.
   */
  @JvmField
  var orderEnabled = false

  /**
   * Holds the banner, touch container, bottom view, toggle and action bar views; made in onCreate,
   * filled in onCreateView and onActivityCreated, and emptied in onDestroyView.
   */
  @JvmField
  var headerState: BannerState? = null
  /**
   * Lives as long as the fragment, not the view, so only the first banner display of the fragment
   * opens it visible.
   */
  @JvmField
  var displayMode: BannerDisplayState? = null

  /**
   * Stores the loaded recommend-A wrapper as the section state, then walks the section's items and
   * rebuilds each RecommendAItem with loading false, or removes it when the wrapper has no
   * products. Example: a wrapper with zero products drops the row and is not tracked; one with
   * products replaces the row and reports the list view.
   */
  final override fun showSortOptions(wrapper: RecommendAWrapper) {
    viewModel!!.refreshProductCards()
    val adapter = headerAdapter
    val section = adapter.getRecommendSection()
    section.state = wrapper
    // A list iterator lets rows be removed or replaced in place while walking the list.
    val iterator = section.items.listIterator()
    while (iterator.hasNext()) {
      val item = iterator.next()
      if (item is RecommendAItem) {
        // When the new data has no products, the recommend-A row is removed. Otherwise the
        // existing row takes the loaded wrapper.
        if (wrapper.wrapper.products.isEmpty()) {
          iterator.remove()
          continue
        }
        iterator.set(RecommendAItem(wrapper.copy(loading = false)))
      }
    }
    // A full refresh is used because a removal shifts the positions of later items.
    adapter.notifyDataSetChanged()
    if (!wrapper.wrapper.products.isEmpty()) {
      Analytics.getInstance().trackItemListView(wrapper.wrapper)
    }
  }

  /**
   * Shows or hides the filter button and labels it with the count of chosen filters. Example:
   * count 5 gives the filter text plus "5" in brackets in the theme's red; 150 gives "99+"; 0 or
   * less gives the plain text in the faded black color.
   */
  final override fun setWishlistState(count: Int, visible: Boolean) {
    if (visible) {
      filterButton.visibility = View.VISIBLE
    } else {
      filterButton.visibility = View.GONE
    }
    if (count > 0 && count < 100) {
      val text = context!!.getString(Strings.search_filter) +
        context!!.getString(StringIds.brackets, count.toString())
      filterButton.text = text
      filterButton.setTextColor(
        ColorThemeManager.getInstance().getRegularRedColor(filterButton.context.getColor(ColorRes2.cms_color_regularRed))
      )
    } else if (count >= 100) {
      val text = context!!.getString(Strings.search_filter) + context!!.getString(StringIds.brackets, "99+")
      filterButton.text = text
      filterButton.setTextColor(
        ColorThemeManager.getInstance().getRegularRedColor(filterButton.context.getColor(ColorRes2.cms_color_regularRed))
      )
    } else {
      filterButton.text = context!!.getString(Strings.search_filter)
      filterButton.setTextColor(context!!.getColor(ColorRes2.cms_color_black_20))
    }
  }

  /**
   * Hands the cards to the adapter, then has the view model refresh its cards when one exists.
   */
  fun addSalePages(list: List<ProductCardEntity>) {
    headerAdapter.setProducts(list)
    val model = viewModel
    if (model != null) {
      model.refreshProductCards()
    }
  }

  /**
   * Sets showDiscount when any tag is a full-price or quantity promotion and showGift when any is
   * a free-gift promotion. The visibility block runs only on the first call for the current view;
   * bindPromotions runs on every call.
   */
  final override fun showBanners(list: List<PromotionTag>) {
    headerState!!.showDiscount = list.any { TagTypes.isFullPricePromotion(it.conditionType, it.conditionDiscountType) || TagTypes.isQuantityPromotion(it.conditionType, it.conditionDiscountType) }
    headerState!!.showGift = list.any { TagTypes.isFreeGiftPromotion(it.conditionType, it.conditionDiscountType) }
    if (!bannerShown) {
      bannerShown = true
      // Nothing more is changed for a non-empty list when no toggle exists, as when
      // onActivityCreated built none because of a parent fragment.
      if (list.size > 0) {
        val state = headerState!!
        if (state.toggleButton != null) {
          val display = displayMode!!
          // The first display of the fragment opens the banner; after the view is rebuilt the
          // banner is laid out invisible with a layout listener and the touch container is hidden.
          if (!display.shown) {
            state.bannerView!!.visibility = View.VISIBLE
            state.touchContainer!!.visibility = View.VISIBLE
            display.shown = true
          } else {
            state.bannerView!!.visibility = View.INVISIBLE
            state.bannerView!!.addOnLayoutChangeListener(BannerLayoutListener(state))
            state.touchContainer!!.visibility = View.GONE
          }
          if (state.toggleButton != null) {
            val banner = state.bannerView
            // The toggle ends checked exactly when the banner is not visible: unchecked after the
            // first display, checked after later ones.
            if (banner == null || banner.visibility != View.VISIBLE) {
              state.toggleButton!!.isChecked = true
            } else {
              state.toggleButton!!.isChecked = false
            }
          }
          headerState!!.toggleButton!!.visibility = View.VISIBLE
          headerState!!.setToggleVisibility(View.VISIBLE)
          hasItems = true
        }
      } else {
        // An empty list hides the toggle and clears hasItems.
        val toggle = headerState!!.toggleButton
        if (toggle != null) {
          toggle.visibility = View.GONE
          headerState!!.setToggleVisibility(View.GONE)
          hasItems = false
        }
      }
    }
    promoteBanner.bindPromotions(categoryId, list)
  }

  final override fun showSmartTags(list: List<Android_smartTagDataQuery.Tag>?) {
    smartTagView.setTags(list.orEmpty(), true)
  }

  /**
   * An empty list leaves the nav bar as it was, so it stays hidden if it was never shown.
   */
  final override fun showNavBar(index: Int, list: List<*>) {
    if (!list.isEmpty()) {
      navBarView.setCategories(index, list)
      navBarView.visibility = View.VISIBLE
    }
  }

  /**
   * Rebuilds the list for a new layout: clears the adapter and load-more state, sets the
   * recommend-A state, puts the header first, then adds the cards or shows the empty view.
   */
  final override fun showLayout(data: LayoutTemplateData?, list: List<ProductCardEntity>, recommendA: RecommendAWrapper?) {
    val adapter = headerAdapter
    adapter.clear()
    loadMoreHelper.reset()
    adapter.getRecommendSection().state = recommendA
    val items = adapter.items
    if (data != null) {
      val cache = pageCache
      if (cache is PageCache) {
        cache.headerLoaded = true
      }
      val headerItem = HeaderItem(data, 0)
      val itemViewType = adapter.getItemViewType(0)
      // A header already at position 0 is replaced; otherwise the header is inserted ahead of
      // everything else.
      if (SalePageListAdapter.ViewType.fromId(itemViewType) == SalePageListAdapter.ViewType.HEADER) {
        items[0] = headerItem
      } else {
        items.add(0, headerItem)
      }
      adapter.notifyItemChanged(0)
    }
    if (!list.isEmpty()) {
      addSalePages(list)
    } else if (items.size == 0) {
      recyclerView.visibility = View.GONE
      emptyView.setEmptyImage(Drawables.no_item)
      emptyView.visibility = View.VISIBLE
    }
    // The deferred screen view is sent once here and the flag cleared, after which trackScreen may
    // track on its own.
    if (gaPending) {
      gaPending = false
      Analytics.getInstance().trackViewWithDefaults(
        getString(StringIds.fa_sale_page_category), categoryName, categoryId.toString()
      )
    }
  }

  final override fun providePresenter(): TelreMexPresenter {
    return presenter
  }

  /**
   * Stores the chosen option in the presenter's filter state, reports it, and reloads the list.
   * Sets are joined with ", " and a bound that does not parse as a number is reported as null, so
   * "abc" gives null while "100" gives 100.0.
   */
  final override fun onFilterOptionSelected(option: FilterOption) {
    val state = presenter.priceFilterState.copy(selectedTelreMexFilterOption = option)
    presenter.priceFilterState = state
    val selected = state.selectedTelreMexFilterOption
    applyPriceFilter(
      selected.payType.joinToString(),
      selected.shippingType.joinToString(),
      selected.priceLowerBound.toDoubleOrNull(),
      selected.priceUpperBound.toDoubleOrNull(),
      categoryId.toString()
    )
    showLoading()
    presenter.loadTelreMex()
  }

  /**
   * Reached through loadMoreHelper, whose scroll listener is attached to the grid in onCreateView.
   */
  final override fun onLoadMore() {
    // The offset is the number of the list's cards loaded so far. A request starts only while
    // fewer are held than totalCount: with 40 loaded and totalCount 40 nothing is asked; with 20
    // of 40 the next page starts at 20. loadMoreHelper asks once until the list grows.
    val size = productStore.toEntityPairs().size
    if (size < presenter.totalCount) {
      presenter.loadMore(size)
    }
  }

  /** A next page: its cards are in productStore, keyed by sale page id. */
  final override fun appendProducts(itemCount: Int, products: ArrayList<SalePage>) {
    // Sale pages whose id has no entity in productStore are dropped, so fewer cards than sale
    // pages can be added.
    addSalePages(products.mapNotNull { productStore.getEntity(it.salePageId) })
  }

  /** A new list: what is shown is replaced by these sale pages' cards. */
  final override fun showProductList(telreMex: ArrayList<SalePage>) {
    // Clearing first makes this a replacement, unlike appendProducts, which adds to what is shown.
    headerAdapter.clear()
    addSalePages(telreMex.mapNotNull { productStore.getEntity(it.salePageId) })
  }

  final override fun updateItemCount(itemCount: Int, items: List<SalePage>) {
    headerAdapter.notifyDataSetChanged()
  }

  /** The list's share text is ready: the share sheet opens with it. */
  final override fun onTrackingEvent(data: ShareTextBuilder) {
    data.shareToApps(requireActivity())
  }

  /**
   * A standalone fragment asks for level zero; embedded in another fragment, it leaves the
   * elevation unchanged.
   */
  final override fun getElevationLevel(): Elevation {
    if (parentFragment == null) {
      return Elevation.LevelZero
    }
    return Elevation.DontChange
  }

  final override fun hideLoading() {
    // Also ends the pull-to-refresh spinner, so a refresh stops showing progress with the loading
    // bar.
    progressBar.visibility = View.GONE
    stopRefreshing()
  }

  final override fun showLoading() {
    progressBar.visibility = View.VISIBLE
  }

  final override fun navigate(target: RouteTarget) {
    target.navigate(requireActivity())
  }

  final override fun hideJalbeVik() {
    // The toolbox view may be absent, so it is checked before it is hidden.
    val view: View? = jalbeVik
    if (view != null) {
      view.visibility = View.GONE
    }
  }

  /**
   * Only reports the filter to analytics, with the current currency code; the reload happens in
   * onFilterOptionSelected.
   */
  final override fun applyPriceFilter(
    payTypes: String,
    shippingTypes: String,
    minPrice: Double?,
    maxPrice: Double?,
    categoryId: String
  ) {
    Analytics.getInstance().trackSearchFilter(
      payTypes, shippingTypes, minPrice, maxPrice, categoryId, Analytics.getCurrencyCode(), null
    )
  }

  fun trackScreen() {
    val name = categoryName
    // Skipped while gaPending is true, since showLayout tracks then, and while no category name is
    // known.
    if (!gaPending && name != null) {
      Analytics.getInstance().trackViewWithDefaults(
        getString(StringIds.fa_sale_page_category), name, categoryId.toString()
      )
    }
  }

  final override fun showError(message: String) {
    UiHelper.showToast(context, message)
  }

  /**
   * Records whether sorting is enabled; the button label changes only for a non-null order type.
   */
  final override fun showPageState(orderType: OrderType?, enabled: Boolean) {
    orderEnabled = enabled
    if (orderType != null) {
      orderByButton.setText(orderType.getResourceId())
    }
  }

  /**
   * Fills the recommend-B section: while loading, a single loading row is added; once loaded, the
   * loading row is removed and a titled header plus one row per product are added when there are
   * products. The view model refreshes cards only for loaded data.
   */
  final override fun showFilter(wrapper: RecommendBWrapper) {
    val adapter = headerAdapter
    adapter.getRecommendSection().reset()
    if (!wrapper.loading) {
      viewModel!!.refreshProductCards()
    }
    val section = adapter.getRecommendSection()
    section.config = wrapper
    val data = wrapper.wrapper
    val loading = wrapper.loading
    val items = section.items
    if (!loading) {
      val loadingItem = items.firstOrNull { it is RecommendBLoadingItem }
      if (loadingItem != null) {
        items.remove(loadingItem)
      }
      if (!data.products.isEmpty()) {
        // A missing source title becomes an empty string.
        items.add(RecommendBHeaderItem(data.listName, data.trackingInfo.sourceTitle.orEmpty()))
        items.addAll(data.products.map { RecommendBItem(it) })
      }
    } else {
      items.add(RecommendBLoadingItem(0))
    }
    adapter.notifyDataSetChanged()
    if (!data.products.isEmpty()) {
      Analytics.getInstance().trackItemListView(data)
    }
  }

  /**
   * Only a standalone fragment builds the action bar toggle and title and sets gaPending, so its
   * first showLayout tracks the screen.
   */
  final override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    if (parentFragment == null) {
      if (menuMode != ShopKind.Shop) {
        setHasOptionsMenu(true)
      }
      val view = headerState!!.createToggleView(requireContext(), Layouts.actionbar_text_toggle, Ids.actionbar_toggle_btn)
      // showBanners may already have run, so its hasItems result decides the new toggle's
      // visibility.
      if (hasItems) {
        headerState!!.toggleButton!!.visibility = View.VISIBLE
        headerState!!.setToggleVisibility(View.VISIBLE)
      } else {
        headerState!!.toggleButton!!.visibility = View.GONE
        headerState!!.setToggleVisibility(View.GONE)
      }
      val title = view.findViewById<TextView>(Ids.actionbar_shop_text)!!
      title.setTextColor(
        ColorThemeManager.getInstance().getSubThemeColorOrDefault(ColorThemeManager.getInstance().getSubThemeColor(), ColorRes2.default_sub_theme_color)
      )
      title.setText(Strings.salepage_category)
      AccessibilityHelper.setSalePageContentDescription(title)
      setActionBarView(view)
      gaPending = true
    }
    if (parentFragment == null) {
      // The tab bar is raised only when the fragment is not embedded.
      Elevation.elevate(tabBar, Elevation.LevelOne)
    }
  }

  /**
   * Reads the arguments, then builds the banner state, cache, product store, view model and
   * presenter; the store must exist before the last two, which share it.
   */
  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = TelreMexFragmentArgs.fromBundle(arguments)
    categoryId = args.categoryId
    menuMode = args.menuMode
    listMode = args.listMode
    // An orderBy that maps to no order type leaves orderType null.
    orderType = OrderType.findByOrderType(args.orderBy)
    hideShare = args.hideShare
    val argument = args.filterArgument
    if (argument != null) {
      filterArgument = argument
    }
    val display = BannerDisplayState()
    display.shown = false
    displayMode = display
    headerState = BannerState()
    pageCache = PageCache()
    val context = context
    // The title is null when there is no context yet.
    val trackInfo = SalePageTrackInfo(title = context?.getString(StringIds.fa_sale_page_category))
    productStore = trackInfo
    // No view model is created when there is no context yet.
    if (context != null) {
      // The factory gets the same store the presenter gets, so both read and write one set of
      // cards.
      viewModel = ViewModelProvider(this, SalePageListViewModelFactory(context, trackInfo))
        .get(SalePageListViewModel::class.java)
    }
    // requireContext here throws when there is no context, unlike the check just above.
    val categorySource = CategoryRecommendSource(requireContext(), categoryId)
    val personalSource = PersonalRecommendSource(requireContext())
    presenter = TelreMexPresenter(
      this,
      ShopConfig.getShopId(),
      categoryId,
      orderType,
      null,
      RecommendRepository(ProductCardConfig(requireContext()), categorySource, personalSource),
      trackInfo
    )
    // The options menu is enabled in every mode here.
    setHasOptionsMenu(true)
  }

  /**
   * Unless hideShare is set, adds a share item whose ShareActionProvider is given a click listener
   * bound to this fragment.
   */
  final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    if (!hideShare) {
      val activity: FragmentActivity = activity!!
      val listener = ShareClickListener(this)
      val actionProvider: ActionProvider? = MenuHelper.createMenuItem(activity, menu, MenuItemType.Share).actionProvider
      (actionProvider as ShareActionProvider).onShareClickListener = listener
    }
  }

  /**
   * Inflates the layout, finds its views and wires the grid, adapter listeners, load-more, swipe
   * refresh, banner state, sort and filter buttons, smart tags and the sale-page change observer.
   */
  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    rootView = inflater.inflate(Layouts.salepage_list_main, container, false)

    emptyView = rootView.findViewById(Ids.telremex_empty_img)
    emptyView.setMarginTopWithGravityTop(70)
    emptyView.button.visibility = View.GONE
    radioBanner = rootView.findViewById(Ids.salepage_list_radiogroup)
    radioBanner.setRadioBannerOnClickListener(RadioBannerClickListener(this))
    progressBar = rootView.findViewById(Ids.progressbar)
    recyclerView = rootView.findViewById(Ids.recyclerview)

    // Two spans per row; each item's width comes from the lookup below.
    val manager = GridLayoutManager(activity, 2)
    recyclerView.layoutManager = manager
    // Header, recommend-A, recommend-B header and loading rows fill both spans, and recommend-B
    // products take one. Product cards take one span in GRID mode, or when no mode is set, and
    // both spans in any other mode, giving one card per row.
    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        val itemViewType = headerAdapter.getItemViewType(position)
        if (itemViewType == SalePageListAdapter.ViewType.HEADER.id ||
          itemViewType == SalePageListAdapter.ViewType.RECOMMEND_A.id ||
          itemViewType == SalePageListAdapter.ViewType.RECOMMEND_B_HEADER.id ||
          itemViewType == SalePageListAdapter.ViewType.RECOMMEND_B_LOADING.id
        ) {
          return 2
        }
        if (itemViewType == SalePageListAdapter.ViewType.RECOMMEND_B.id) {
          return 1
        }
        // Grid mode shows two products per row, other modes one
        return when (listMode ?: ListMode.GRID) {
          ListMode.GRID -> 1
          else -> 2
        }
      }
    }
    val productListener = ProductClickListener(this)
    val adapter = headerAdapter
    adapter.itemClickListener = productListener
    adapter.onItemSelected = RecommendClickListener(this)
    recyclerView.adapter = adapter
    val helper = LoadMoreHelper(this, null)
    loadMoreHelper = helper
    recyclerView.addOnScrollListener(LoadMoreScrollListener(helper))
    swipeRefreshLayout = rootView.findViewById(Ids.ptr_layout)
    // swipeRefreshLayout is assigned on the line above because setupSwipeRefresh works on it.
    setupSwipeRefresh()
    tabBar = rootView.findViewById(Ids.salepage_list_tabbar)
    promoteBanner = rootView.findViewById(Ids.shop_brand_view)
    headerState!!.bottomView = rootView.findViewById(Ids.shop_brand_bottom)
    val state = headerState!!
    state.bannerView = promoteBanner
    val touchContainer: TouchDetectRelativeLayout = rootView.findViewById(Ids.touch_detect_container)
    // The touch container goes into the banner state, and its touch listener works on that same
    // state.
    state.touchContainer = touchContainer
    touchContainer.setOnTouchListener(BannerTouchListener(state))
    filterButton = rootView.findViewById(Ids.salepage_list_filter_button)
    // Hidden until setWishlistState makes it visible.
    filterButton.visibility = View.GONE
    filterButton.setOnClickListener(FilterButtonClickListener(this, 0))
    orderByButton = rootView.findViewById(Ids.salepage_list_orderby_button)
    orderByButton.setOnClickListener(OrderButtonClickListener(this, 0))
    jalbeVik = rootView.findViewById(Ids.floating_toolbox)
    val order = orderType
    if (order != null) {
      orderByButton.setText(order.getResourceId())
    }
    navBarView = rootView.findViewById(Ids.salepage_nav_bar_view)
    val tagView: SmartTagView = rootView.findViewById(Ids.salepage_smart_tag_view)
    smartTagView = tagView
    val screenName = context!!.getString(StringIds.fa_sale_page_category)
    val id = categoryId.toString()
    tagView.screenName = screenName
    tagView.categoryId = id
    // With hideShare the smart tags and nav bar are hidden; otherwise the nav bar waits for
    // showNavBar.
    if (hideShare) {
      smartTagView.visibility = View.GONE
      navBarView.visibility = View.GONE
    } else {
      smartTagView.visibility = View.VISIBLE
    }
    // Bound to the view lifecycle, so the observer stops when the view is destroyed.
    ProductEvents.salePageChanged.observe(viewLifecycleOwner, SalePageEventObserver(this))
    return rootView
  }

  /**
   * Drops headerState's view references so they do not outlive the view, and clears bannerShown so
   * the next view's first showBanners sets visibility again. The adapter and load-more state are
   * cleared too.
   */
  final override fun onDestroyView() {
    val state = headerState
    if (state != null) {
      state.bannerView = null
      state.touchContainer = null
      state.bottomView = null
      state.toggleButton = null
      state.toggleText = null
      state.toggleIcon = null
      state.actionBarView = null
      bannerShown = false
    }
    headerAdapter.clear()
    loadMoreHelper.reset()
    super.onDestroyView()
  }

  /**
   * EventBus delivers this on the main thread between onStart and onStop, where the fragment is
   * registered. The head click's layout template is turned into a route for the current shop, and
   * the route is followed only when one is found.
   */
  fun onEventMainThread(event: SalePageHeadClickEvent) {
    val provider = RoutingModule.classifier
    val layoutTemplateData = event.getLayoutTemplateData()
    val shopId = ShopConfig.getShopId()
    val navigation = (provider as LayoutRouteProvider).classifyLayoutTemplate(layoutTemplateData, shopId)
    if (navigation != null) {
      navigation.navigate(requireActivity())
    }
  }

  /**
   * A pull-to-refresh resets paging and recommendations, then reloads the list and recommend-A.
   */
  final override fun onRefresh() {
    loadMoreHelper.reset()
    presenter.resetRecommendations()
    presenter.loadTelreMex()
    presenter.loadRecommendA()
  }

  /**
   * Tracks the screen, then on the first load seeds the filter from filterArgument and starts
   * loading. An empty pay or shipping type becomes an empty set, and any other value becomes a set
   * with that one value.
   */
  final override fun onResume() {
    super.onResume()
    trackScreen()
    if (!presenter.hasFetched) {
      val argument = filterArgument
      val state = presenter.priceFilterState
      val option = state.selectedTelreMexFilterOption
      presenter.priceFilterState = state.copy(
        selectedTelreMexFilterOption = option.copy(
          priceLowerBound = argument.minPrice,
          priceUpperBound = argument.maxPrice,
          payType = if (argument.payType.isEmpty()) hashSetOf() else hashSetOf(argument.payType),
          shippingType = if (argument.shippingType.isEmpty()) hashSetOf() else hashSetOf(argument.shippingType),
          selectedProductTags = argument.tags
        )
      )
      val loadPresenter = presenter
      // The curator order asks the category's own (curated) order.
      loadPresenter.pendingFlag = orderType == null || orderType == OrderType.CURATOR
      loadPresenter.loadTelreMex()
      loadPresenter.loadRecommendA()
    }
  }

  final override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Kept across recreation so a screen view still waiting for showLayout is not lost;
    // onViewStateRestored reads it back.
    outState.putBoolean("com.torlanix.salepagelistfragment.ga", gaPending)
  }

  final override fun onStart() {
    super.onStart()
    // onStop cancels the job, so each restart gets a new Job and a Main-dispatcher scope for the
    // presenter's coroutines.
    val job = presenter.loadJob
    if (job == null || job.isCancelled) {
      val newJob = Job()
      presenter.scope = CoroutineScope(Dispatchers.Main.plus(newJob))
      presenter.loadJob = newJob
    }
    val mode = listMode
    if (mode != null) {
      // Restores the checked list mode on the radio banner when one is set.
      radioBanner.setCheckedMode(mode)
    }
    EventBus.getDefault().register(this)
  }

  /**
   * Cancels the presenter's coroutines and stops EventBus delivery while the fragment is not
   * started.
   */
  final override fun onStop() {
    super.onStop()
    val job = presenter.loadJob
    if (job != null) {
      job.cancel()
    }
    EventBus.getDefault().unregister(this)
  }

  final override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    if (savedInstanceState != null) {
      gaPending = savedInstanceState.getBoolean("com.torlanix.salepagelistfragment.ga")
    }
  }

  /**
   * Takes the category name, list visibility and list mode: sets the title and tracks the screen,
   * and shows the empty view when visibility is "Hide".
   */
  final override fun showDialog(name: String, visibility: String, listMode: String) {
    categoryName = name
    headerState?.actionBarView?.findViewById<TextView>(Ids.actionbar_shop_text)?.text = name
    trackScreen()
    if (visibility.equals("Hide")) {
      recyclerView.visibility = View.GONE
      emptyView.setEmptyImage(Drawables.no_item)
      emptyView.visibility = View.VISIBLE
    } else {
      recyclerView.visibility = View.VISIBLE
      emptyView.hide()
    }
    // The server's mode applies only when the arguments gave none. It is uppercased before the
    // lookup, so "grid" matches GRID, and a name with no match falls back to GRID.
    if (this.listMode == null && !listMode.isEmpty()) {
      val mode = EnumUtils.findEnumByName(listMode.uppercase(), ListMode.values()) ?: ListMode.GRID
      this.listMode = mode
      radioBanner.setCheckedMode(mode)
    }
  }

  final override fun getFilterInfo(): FilterState {
    return presenter.priceFilterState
  }

  /**
   * Builds a new panel on each call: style 2 uses the grid style and any other value the chip list
   * style. The panel observes subCategories, and the bottom coordinator layout is set to pass
   * touch events through.
   */
  final override fun showSubCategories(style: Int, list: ArrayList<SubCategory>) {
    val data = subCategories
    data.value = list
    val scrim: ScrimView = rootView.findViewById(Ids.scrim_view)
    val container: LinearLayout = rootView.findViewById(Ids.container_sub_category)
    val placeholder: View = rootView.findViewById(Ids.placeholder_sub_category)
    val subCategoryStyle: SubCategoryStyle =
      if (style == 2) GridSubCategoryStyle(container.context) else ListSubCategoryStyle(container.context)
    val panel = SubCategoryPanel(container, scrim, subCategoryStyle, 0.0f, false)
    rootView.findViewById<NestedCoordinatorLayout>(Ids.shop_brand_bottom)!!.setPassTouchEvent(true)
    panel.observe(this, data)
    panel.expandedCallback = SubCategoryToggleListener(placeholder)
    panel.chipAdapter.onChipSelected = SubCategoryClickListener(this)
  }

  companion object {
    const val NONE = 0
  }
}
