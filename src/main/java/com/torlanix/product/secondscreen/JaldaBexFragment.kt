/*
 * Builds the scrollable second screen of a product page. onCreateView reads the fragment arguments
 * and sets up a two-column RecyclerView. onViewCreated then calls setupContent, which maps each
 * item class to a view holder and appends items in a fixed order: tab placeholder, YouTube, HTML
 * detail, id, selling points, specs, reviews, recommendations, related categories and two product
 * grids. Data comes from the arguments, the host ProductPageActivity and the activity-scoped
 * ProductPageViewModel and ProductCardViewModel. Once the items are in, their adapter indexes are
 * handed to the nested listeners, which pin the tab bar, scroll to a section on tab click and keep
 * the selected tab and the zoom button in step with scrolling.
 */
package com.torlanix.product.secondscreen

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.product.ApplicableActivityItem
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageViewModel
import com.torlanix.product.SpacingItemDecoration
import com.torlanix.product.SpecChartListener
import com.torlanix.product.data.SalePageReview
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.secondscreen.ui.ProductItemAnimator
import com.torlanix.product.secondscreen.ui.JaldaBexGapView
import com.torlanix.product.secondscreen.ui.ProductTabLayout
import app.resources.CmsDimens
import app.resources.StringIds
import app.helper.YouTubeUrlParser
import product.viewholder.ItemHeightViewHolder
import product.viewholder.ItemSpacerViewHolder
import product.viewholder.ProductRecommendViewHolder
import productcard3.ProductCardViewModel
import productdetail.SalePageHotList
import app.product.ProductRecommendItem
import app.product.SalePageIndex
import app.product.SalePageTypeId
import app.product.model.PlaceholderProductModel
import app.product.model.ProductEmptyItem
import app.product.model.ProductIdModel
import app.product.model.ProductOptionalText
import app.product.model.ProductPropertyList
import app.product.model.ProductRequiredText
import app.product.model.ProductReviewPreviewHeaderModel
import app.product.model.ProductReviewPreviewModel
import app.product.model.ProductTextItem
import app.product.model.WelneRexModel
import app.product.model.RelatedProductType
import app.product.model.RelatedSalePageItem
import app.product.viewholder.LifecycleViewHolder
import app.product.viewholder.ProductEmptyViewHolder
import app.product.viewholder.ProductReviewViewHolder
import app.product.viewholder.ProductSectionViewHolder
import app.product.viewholder.ProductSpecViewHolder
import app.product.viewholder.ProductWebViewHolder
import app.product.viewholder.ProductYoutubeViewHolder
import app.product.viewholder.WelneRexViewHolder
import app.product.viewholder.PlaceholderProductViewHolder as ReviewFooterBindingHolder
import app.product.viewholder.ReviewFooterViewHolder
import app.product.viewholder.ReviewViewHolder
import app.resource.AppContextHolder
import app.resource.LayoutIds
import resources.StringResources
import app.resource.ViewIds
import secondscreenadapter.LoadingStateObserver
import secondscreenadapter.JaldaBexAdapter
import jaldabex.JaldaBexObserver
import secondscreenadapter.RelatedItemListener
import secondscreenadapter.WebViewListener
import secondscreenadapter.YoutubeViewListener
import secondscreenadapter.ZoomClickListener
import app.settings.AppConfig
import textitem.DottedTextItem
import textitem.SimpleHeaderItem
import textitem.SimpleTextItem
import textviewholder.DottedTextViewHolder
import textviewholder.SimpleHeaderViewHolder
import textviewholder.SimpleTextViewHolder
import app.theme.DimensionUtils
import app.theme.ElevationLevel
import app.theme.StaticThemeColors
import app.theme.applyIconFont
import app.widget.DimenUtils

/**
 * The host must be a ProductPageActivity: setupContent casts activity to it without a check, so
 * any other host throws ClassCastException there.
 */
class JaldaBexFragment : ActionBarFragment() {

    /**
     * Set in onAttach when the host implements SpecChartListener and cleared in onDetach;
     * updateContentHtml sends nothing while it is null.
     */
    var callback: SpecChartListener? = null

    lateinit var rootView: View

    lateinit var recyclerView: RecyclerView

    lateinit var tabLayout: ProductTabLayout

    lateinit var gapView: JaldaBexGapView

    lateinit var zoomButton: View

    internal lateinit var secondScreenViewModel: ProductPageViewModel

    lateinit var adapter: JaldaBexAdapter

    var salePageId: Int = 0

    var youtubeUrl: String? = null

    var relatedProductData: SalePageHotList? = null

    var sellingPoints: Array<String>? = null

    var specs: ArrayList<NotKeyProperty>? = null

    /**
     * Assigned only inside the arguments block of onCreateView; setupContent reads it only when
     * enableWelneRex is true, and that flag stays false without arguments.
     */
    lateinit var welneRex: WelneRexModel

    var htmlContent: String? = null

    var smartTagData: SalePageSmartTagData? = null

    lateinit var productViewModel: ProductCardViewModel

    /**
     * Starts at 0 and is set from the stickytab_height dimension in setupContent.
     * ProductLayoutManager is built in onCreateView and gets whatever the field holds at that
     * time; the tab listeners are built after the assignment and get the resource value.
     */
    var stickyTabHeight: Int = 0

    var enableWelneRex: Boolean = false

    var enableTab: Boolean = false

    /**
     * The initial true only survives when arguments are null; with arguments, getBoolean returns
     * false for a missing key and overwrites it.
     */
    var enableHotSale: Boolean = true

    /**
     * Disabled preview with no reviews, so the review block in setupContent is skipped unless the
     * arguments carry a preview.
     */
    var reviewPreview = SalePageReviewPreview(false, 0.0, 0, emptyList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Nothing in this block runs when arguments are null; every field then keeps its initial
        // value.
        arguments?.apply {
            salePageId = getInt(KEY_SALE_PAGE_ID)
            youtubeUrl = getString(KEY_YOUTUBE_URL)
            sellingPoints = getStringArray(KEY_SALE_INFO)
            htmlContent = getString(KEY_HTML_CONTENT, null)
            enableWelneRex = getBoolean(KEY_ENABLE_RELATED_CATEGORY)
            enableTab = getBoolean(KEY_ENABLE_TAB)
            enableHotSale = getBoolean(KEY_ENABLE_HOT_SALE)
            // A missing or null parcel keeps the disabled default instead of replacing it with
            // null.
            val newSalePageReviewPreview: SalePageReviewPreview? = getParcelable(KEY_REVIEW_PREVIEW)
            newSalePageReviewPreview?.also {
                reviewPreview = it
            }
            specs = getParcelableArrayList(KEY_ENABLE_NOT_KEY_PROPERTY)

            // Null and empty lists both become an empty model with the same salePageId, so
            // setupContent can test list.isNotEmpty() directly.
            val list = getParcelableArrayList<WelneRex>(KEY_RELATED_CATEGORY_LIST)
            welneRex = if (list.isNullOrEmpty()) {
                WelneRexModel(salePageId, arrayListOf())
            } else {
                WelneRexModel(salePageId, list)
            }
        }
        rootView = inflater.inflate(LayoutIds.fragment_product_second_screen, container, false)

        // The !! turns a view id missing from the inflated layout into an immediate
        // NullPointerException here rather than a later failure.
        recyclerView = rootView.findViewById<RecyclerView>(ViewIds.fragment_product_second_screen_recyclerview)!!
        tabLayout = rootView.findViewById<ProductTabLayout>(ViewIds.fragment_product_second_screen_tablayout)!!
        gapView = rootView.findViewById<JaldaBexGapView>(ViewIds.fragment_product_second_screen_gap_view)!!
        zoomButton = rootView.findViewById<View>(ViewIds.fragment_product_second_screen_webview_zoom_button)!!.apply {
            // applyIconFont is applied to the icon TextView nested inside the zoom button.
            findViewById<TextView>(ViewIds.fragment_product_second_screen_webview_zoom_image).apply {
                applyIconFont(this)
            }
        }

        adapter = JaldaBexAdapter().apply {
            this.hostActivity = activity
            this.activityContext = activity
        }
        // Two spans per row; stickyTabHeight is passed by value, so later changes to the field do
        // not reach this layout manager.
        val productLayoutManager =
            ProductLayoutManager(rootView.context, 2, stickyTabHeight).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // RelatedSalePageItem takes one of the two spans, so those items sit two per
                    // row; every other item fills the row. Each product grid starts right after a
                    // full-width ProductTextItem, so the pair at index 0 opens a row and even
                    // indexes land in the left column. The cast throws if an item is not an
                    // ApplicableActivityItem.
                    override fun getSpanSize(position: Int): Int {
                        (adapter.typeAdapter.items[position] as ApplicableActivityItem)
                            .let { item ->
                                return when (item) {
                                    is RelatedSalePageItem -> {
                                        1
                                    }

                                    else -> {
                                        2
                                    }
                                }
                            }
                    }
                }.apply {
                    // Span indexes are cached instead of recomputed on each lookup, which fits
                    // because an item's span depends only on its class.
                    this.isSpanIndexCacheEnabled = true
                }
            }
        recyclerView.layoutManager = productLayoutManager
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = ProductItemAnimator()

        // Both view models are scoped to the activity, so this fragment shares them with the host
        // and they outlive this fragment's view.
        secondScreenViewModel = ViewModelProvider(requireActivity()).get(ProductPageViewModel::class.java)
        productViewModel = ViewModelProvider(requireActivity()).get(ProductCardViewModel::class.java)

        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is SpecChartListener) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onResume() {
        super.onResume()

        // The gap gets the theme's action bar height in pixels, or 0 when the attribute does not
        // resolve. The layoutParams are assigned back so the new height is applied.
        val layoutParams = gapView.layoutParams
        requireActivity().apply {
            val typedValue = TypedValue()
            layoutParams.height = if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                TypedValue.complexToDimensionPixelSize(typedValue.data, this.resources.displayMetrics)
            } else {
                0
            }
        }
        gapView.layoutParams = layoutParams

        // GONE removes the tab bar from layout entirely when tabs are disabled.
        tabLayout.visibility = if (enableTab) View.VISIBLE else View.GONE

        // Product cards are refreshed and every item is rebound on each resume, not only on first
        // display.
        productViewModel.refreshProductCards()
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupContent runs before the observer is registered, so the items already exist when
        // relatedLiveData delivers its current value to JaldaBexObserver.
        setupContent()

        secondScreenViewModel.relatedLiveData.observe(viewLifecycleOwner, JaldaBexObserver(this))
    }

    override fun getElevationLevel(): ElevationLevel {
        return ElevationLevel.DontChange
    }

    fun setupContent() {
        // Without salePageWrapper the method returns before any registration or item is added,
        // leaving the list empty.
        if ((activity as ProductPageActivity).salePageWrapper == null) {
            return
        }
        relatedProductData = (activity as ProductPageActivity).pageState
        smartTagData = (activity as ProductPageActivity).smartTagData

        // Read here rather than in onCreateView; the value feeds TabClickListener and
        // TabSyncScrollListener below.
        stickyTabHeight = rootView.resources.getDimension(CmsDimens.stickytab_height).toInt()

        recyclerView.setBackgroundColor(StaticThemeColors.getBodyBgColor())
        gapView.setBackgroundColor(StaticThemeColors.getBodyBgColor())

        // The zoom button shows only when there is HTML; INVISIBLE, unlike GONE, keeps its place
        // in the layout.
        if (htmlContent != null) {
            zoomButton.visibility = View.VISIBLE
            val fragmentActivity = activity
            if (fragmentActivity is ProductPageActivity) {
                // Observing with viewLifecycleOwner ties the loading-state observer to this view,
                // not to the fragment.
                fragmentActivity.loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this))
            }
            zoomButton.setOnClickListener(ZoomClickListener(this, fragmentActivity))
        } else {
            zoomButton.visibility = View.INVISIBLE
        }

        tabLayout.setTabContent(
            StringResources.product_plus_stickytab_detail,
            StringResources.product_plus_stickytab_info,
            StringResources.product_plus_stickytab_recommand
        )
        // The tabs start with the first one selected; TabSyncScrollListener changes the selection
        // as the list scrolls.
        tabLayout.isEnabled = false
        tabLayout.resetTabs()
        tabLayout.selectTab(0)

        val mediumSpace: Int = DimensionUtils.getDimensionPixelSize2(CmsDimens.smiddle_margin_top)
        val bigSpace: Int = DimensionUtils.getDimensionPixelSize2(CmsDimens.large_margin_top)
        val normalSpace: Int = DimensionUtils.getDimensionPixelSize2(CmsDimens.large_space)
        val smallSpace: Int = DimensionUtils.getDimensionPixelSize2(CmsDimens.slarge_space)
        val bottomEmptyHeight = DimensionUtils.getDimensionPixelSize2(CmsDimens.product_second_screen_hotsale_bottom_empty_height)
        // Pixel sizes used for the grid items and their titles.
        val itemSpacing = DimenUtils.dpToPx(AppContextHolder.context, 8f)
        val decorationMarginHorizontal = DimenUtils.dpToPx(AppContextHolder.context, 16f)
        // Integer half of itemSpacing, so 16 px gives 8 and 17 px also gives 8.
        val decorationSpaceWidth = itemSpacing.let { spacing ->
            spacing / 2
        }

        // Each register call maps an item class to a view holder class, a layout and an optional
        // listener; all registrations come before the first addItem below.
        adapter.register(
            ProductEmptyItem::class.java,
            ProductEmptyViewHolder::class.java,
            LayoutIds.viewholder_product_tab,
            null
        )
        adapter.register(
            ProductRequiredText::class.java,
            ProductYoutubeViewHolder::class.java,
            LayoutIds.viewholder_product_youtube,
            YoutubeViewListener(this)
        )
        adapter.register(
            ProductOptionalText::class.java,
            ProductWebViewHolder::class.java,
            LayoutIds.viewholder_product_webview,
            WebViewListener(this)
        )
        adapter.register(SimpleHeaderItem::class.java, SimpleHeaderViewHolder::class.java, LayoutIds.viewholder_product_simple_header, null)
        adapter.register(SimpleTextItem::class.java, SimpleTextViewHolder::class.java, LayoutIds.viewholder_product_simple_text, null)
        adapter.register(DottedTextItem::class.java, DottedTextViewHolder::class.java, LayoutIds.viewholder_product_dotted_textview, null)
        adapter.register(ProductPropertyList::class.java, ProductSpecViewHolder::class.java, LayoutIds.viewholder_product_spec, null)

        adapter.register(ProductReviewPreviewHeaderModel::class.java, ReviewViewHolder::class.java, LayoutIds.viewholder_product_review_preview_header, null)
        adapter.register(ProductReviewPreviewModel::class.java, ProductReviewViewHolder::class.java, LayoutIds.viewholder_product_review_preview_content, null)
        adapter.register(ProductIdModel::class.java, ReviewFooterViewHolder::class.java, LayoutIds.viewholder_product_review_preview_footer, null)
        adapter.register(PlaceholderProductModel::class.java, ReviewFooterBindingHolder::class.java, LayoutIds.viewholder_product_review_preview_no_review, null)
        adapter.register(WelneRexModel::class.java, WelneRexViewHolder::class.java, LayoutIds.viewholder_product_related_category, null)
        adapter.register(RelatedSalePageItem::class.java, LifecycleViewHolder::class.java, LayoutIds.viewholder_product_relatedv2, RelatedItemListener(this))

        adapter.register(ProductTextItem::class.java, ProductSectionViewHolder::class.java, LayoutIds.viewholder_product_hotsale_section, null)

        // These two classes are built from pixel sizes (normalSpace, smallSpace,
        // bottomEmptyHeight) and used as spacers between sections.
        adapter.register(SalePageTypeId::class.java, ItemHeightViewHolder::class.java, LayoutIds.viewholder_product_empty, null)
        adapter.register(SalePageIndex::class.java, ItemSpacerViewHolder::class.java, LayoutIds.viewholder_product_hotsale_empty, null)

        // 大家都在看
        adapter.register(ProductRecommendItem::class.java, ProductRecommendViewHolder::class.java, LayoutIds.viewholder_product_recommend_product, null)

        if (enableTab) {
            // Define initial space for TabLayout so we can force move layout for the tab.
            adapter.addItem(ProductEmptyItem(), 0, 0, 0)
        }

        // isEmpty is true for both null and empty, so the !! below never sees null.
        if (!TextUtils.isEmpty(youtubeUrl)) {
            adapter.addItem(ProductRequiredText(youtubeUrl!!), 0, 0, 0)
        }

        // Besides the list item, the adapter keeps the raw HTML in its own field.
        htmlContent?.also {
            adapter.addItem(ProductOptionalText(it), 0, 0, 0)
            adapter.htmlContent = htmlContent
        }

        // When present, this header is the first SimpleHeaderItem and so becomes sectionIndex, the
        // target of the second tab. Otherwise the selling-point or spec header takes that role.
        if (!AppConfig.isInventoryFlagEnabled()) {
            // 商品ID
            adapter.addItem(SalePageTypeId(normalSpace), 0, 0, 0)
            adapter.addItem(SimpleHeaderItem(getString(StringResources.product_salepage_salepageid_title)), 0, 0, 0)
            adapter.addItem(SimpleTextItem(salePageId.toString()), 0, 0, 0)
        }

        // 商品重點
        sellingPoints?.also { sellingPoints ->
            if (sellingPoints.isNotEmpty()) {
                adapter.addItem(SalePageTypeId(smallSpace), 0, 0, 0)

                adapter.addItem(SimpleHeaderItem(getString(StringResources.product_selling_point)), 0, 0, 0)
                sellingPoints.forEach { sellingPoint ->
                    adapter.addItem(DottedTextItem(sellingPoint), 0, 0, 0)
                }
            }
        }

        // 規格
        specs?.also { specs ->
            if (specs.size > 0) {
                adapter.addItem(SalePageTypeId(smallSpace), 0, 0, 0)
                adapter.addItem(SimpleHeaderItem(getString(StringResources.product_spec)), 0, 0, 0)
                adapter.addItem(ProductPropertyList(specs), 0, 0, 0)
            }
        }

        // A closing spacer is added only if something is already in the list. The tab placeholder
        // counts too, so with tabs enabled this always fires.
        if (adapter.typeAdapter.itemCount != 0) {
            adapter.addItem(SalePageTypeId(smallSpace), 0, 0, 0)
        }

        // 商品評論
        if (reviewPreview.isEnable) {
            reviewPreview.apply {
                // A positive count gives a header, one item per review and a footer only when the
                // list holds reviews. Only the last review is flagged true, so three reviews give
                // false, false, true. A zero count shows the no-review placeholder instead.
                if (totalReviewQty > 0) {
                    adapter.addItem(ProductReviewPreviewHeaderModel(salePageId, averageStarLevel, totalReviewQty), 0, mediumSpace, 0)
                    val reviews = reviewPreview.reviews
                    for (position in reviews.indices) {
                        val info: SalePageReview = reviews[position]
                        adapter.addItem(
                            ProductReviewPreviewModel(
                                info,
                                position == reviews.size - 1
                            ),
                            0,
                            0,
                            0
                        )
                    }
                    if (reviews.isNotEmpty()) {
                        adapter.addItem(ProductIdModel(salePageId), 0, 0, 0)
                    }
                } else {
                    adapter.addItem(PlaceholderProductModel(), 0, mediumSpace, 0)
                }
            }
        }

        // 大家都在看
        val newProductB = secondScreenViewModel.repository.recommendProductBRepo.isRecommendBEnabled.value
        if (newProductB) {
            adapter.addItem(ProductRecommendItem(secondScreenViewModel.repository.loadingStateB), 0, itemSpacing, 0)
        }

        // 同系列商品
        if (enableWelneRex && welneRex.list.isNotEmpty()) {
            adapter.addItem(welneRex, 0, mediumSpace, 0)
        }
        when {
            // Smart tags take precedence over hot products, and only one branch runs. Each hands
            // its products to the view model and refreshes the cards before the top and footer
            // pair lists are read below.
            smartTagData != null && smartTagData?.productList?.isNotEmpty() == true -> {
                smartTagData.let { model ->
                    secondScreenViewModel.buildSmartTagData(model?.productList ?: mutableListOf())
                }
                productViewModel.refreshProductCards()
            }

            relatedProductData != null -> {
                relatedProductData?.let {
                    secondScreenViewModel.addHotProducts(it.hotList)
                    productViewModel.refreshProductCards()
                }
            }
        }

        // 大家都在買( 推薦商品 /smart tag）
        if (secondScreenViewModel.repository.dataSource.getTopPairs().isNotEmpty()) {
            run {
                val color = getString(StringResources.product_nununi_product_title)
                adapter.addItem(ProductTextItem(color), decorationMarginHorizontal, bigSpace, decorationMarginHorizontal)
            }
            secondScreenViewModel.repository.dataSource.getTopPairs().forEachIndexed { index, it ->
                val item = RelatedSalePageItem(
                    it.second,
                    it.first,
                    RelatedProductType.SmartTag
                )
                // The first and third values mirror each other by column. With itemSpacing 16, a
                // left item gets 16 and 8 and a right item 8 and 16, so neighbours add 8 + 8 = 16
                // between them and each outer edge gets 16.
                if (index % 2 == 0) {
                    adapter.addItem(item, itemSpacing, itemSpacing, decorationSpaceWidth)
                } else {
                    adapter.addItem(item, decorationSpaceWidth, itemSpacing, itemSpacing)
                }
            }
            // The closing spacer is not a RelatedSalePageItem, so it takes the full row.
            adapter.addItem(SalePageIndex(bottomEmptyHeight), itemSpacing, 0, itemSpacing)
        }

        // 相關商品
        if (secondScreenViewModel.repository.dataSource.getFooterPairs().isNotEmpty() && enableHotSale) {
            run {
                val color = getString(StringResources.shop_related_products)
                adapter.addItem(ProductTextItem(color), decorationMarginHorizontal, bigSpace, decorationMarginHorizontal)
            }
            secondScreenViewModel.repository.dataSource.getFooterPairs().forEachIndexed { index, it ->
                val item = RelatedSalePageItem(
                    it.second,
                    it.first,
                    RelatedProductType.Normal
                )
                if (index % 2 == 0) {
                    adapter.addItem(item, itemSpacing, itemSpacing, decorationSpaceWidth)
                } else {
                    adapter.addItem(item, decorationSpaceWidth, itemSpacing, itemSpacing)
                }
            }
            adapter.addItem(SalePageIndex(bottomEmptyHeight), itemSpacing, 0, itemSpacing)
        }

        // Process sticky header
        val initialIndex = adapter.indexOf(ProductRequiredText::class.java)
        val finalIndex = adapter.indexOf(ProductOptionalText::class.java)
        val endDetail = if (initialIndex == -1) finalIndex else initialIndex

        // sectionIndex is the first header in the list and endInfo the first grid title; these are
        // the targets of the second and third tabs.
        val sectionIndex = adapter.indexOf(SimpleHeaderItem::class.java)
        val endInfo = adapter.indexOf(ProductTextItem::class.java)

        // Installs a pool that keeps recycled HTML holders out of the shared pool, using -1 as the
        // type when no binding is found.
        val webviewType = adapter.typeAdapter.typeBindings[ProductOptionalText::class.java]
        val webviewViewType = webviewType?.viewType ?: -1
        recyclerView.setRecycledViewPool(SingleTypeRecycledViewPool(webviewViewType))

        // Tab clicks need the placeholder item that positions the tab bar, and the scroll sync
        // needs an HTML item to mark where the detail part ends.
        if (enableTab) {
            val empty = adapter.indexOf(ProductEmptyItem::class.java)
            if (empty != -1) {
                recyclerView.addOnScrollListener(StickyTabScrollListener(empty, tabLayout))
                tabLayout.setOnTabClickListener(
                    TabClickListener(
                        endDetail,
                        sectionIndex,
                        endInfo,
                        recyclerView,
                        stickyTabHeight
                    )
                )
            }

            if (adapter.indexOf(ProductOptionalText::class.java) != -1) {
                recyclerView.addOnScrollListener(
                    TabSyncScrollListener(
                        finalIndex,
                        endInfo,
                        zoomButton,
                        tabLayout,
                        stickyTabHeight
                    )
                )
            }
        }

        // The decoration is added and the whole list bound once, after all items are in place.
        recyclerView.addItemDecoration(SpacingItemDecoration())
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds on to the recycled holder of one view type and hands it back,
     * instead of putting it into the shared pool.
     */
    class SingleTypeRecycledViewPool(var viewType: Int) : RecyclerView.RecycledViewPool() {
        /**
         * Holds at most one holder; each new scrap of the kept type replaces the previous one.
         */
        var cachedHolder: RecyclerView.ViewHolder? = null

        /**
         * For the kept type the held holder is returned while it is set; other types, or an empty
         * slot, fall through to the normal pool.
         */
        override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
            if (viewType == this.viewType) {
                val holder = cachedHolder
                if (holder != null) {
                    return holder
                }
            }
            return super.getRecycledView(viewType)
        }

        /**
         * Scraps of the kept type never enter the shared pool.
         */
        override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
            if (scrap.itemViewType == viewType) {
                cachedHolder = scrap
            } else {
                super.putRecycledView(scrap)
            }
        }
    }

    /**
     * Moves the tab bar along with the placeholder item until it reaches the top.
     */
    class StickyTabScrollListener(var position: Int, var stickyView: View) : RecyclerView.OnScrollListener() {

        /**
         * With the placeholder's top at 300 px the tab moves down 300 px. Once the placeholder is
         * off screen (view null) or its top reaches 0, the translation resets to 0 and the tab
         * stays at the top.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val view = recyclerView.layoutManager!!.findViewByPosition(position)
            if (view != null && view.top > 0) {
                stickyView.translationY = view.top.toFloat()
            } else {
                stickyView.translationY = 0f
            }
        }
    }

    /**
     * The indexes come from setupContent, and -1 means that section has no item.
     */
    class TabClickListener(
        var detailIndex: Int,
        var infoIndex: Int,
        var recommendIndex: Int,
        var recyclerView: RecyclerView?,
        var stickyTabHeight: Int
    ) : ProductTabLayout.OnTabClickListener {

        /**
         * Tab 0 targets the detail part, tab 1 the info part and any other position the recommend
         * part. An analytics event with the matching tab label is sent before scrolling.
         */
        override fun onTabClick(position: Int) {
            val recycler = recyclerView
            if (recycler != null && recycler.context != null) {
                val context = recycler.context
                val targetPosition: Int
                if (position == 0) {
                    AnalyticsTracker.getInstance().trackGaEventTriple(
                        context.getString(StringIds.ga_category_product_page),
                        context.getString(StringIds.ga_action_product_page_click_switch_tab),
                        context.getString(StringIds.ga_label_product_page_tab_detail)
                    )
                    targetPosition = detailIndex
                } else if (position == 1) {
                    AnalyticsTracker.getInstance().trackGaEventTriple(
                        context.getString(StringIds.ga_category_product_page),
                        context.getString(StringIds.ga_action_product_page_click_switch_tab),
                        context.getString(StringIds.ga_label_product_page_tab_info)
                    )
                    targetPosition = infoIndex
                } else {
                    AnalyticsTracker.getInstance().trackGaEventTriple(
                        context.getString(StringIds.ga_category_product_page),
                        context.getString(StringIds.ga_action_product_page_click_switch_tab),
                        context.getString(StringIds.ga_label_product_page_tab_recommend)
                    )
                    targetPosition = recommendIndex
                }
                // Any running scroll is stopped before the new one starts.
                recycler.stopScroll()
                val view = recycler.layoutManager!!.findViewByPosition(targetPosition)
                // A shown target is scrolled to sit just below the tab: with its top at 500 and a
                // tab height of 120, the list scrolls by 380. A target that is not on screen uses
                // smoothScrollToPosition, with -1 or 0 clamped to 0.
                if (view != null && view.isShown) {
                    recycler.smoothScrollBy(
                        0,
                        recycler.layoutManager!!.findViewByPosition(targetPosition)!!.top - stickyTabHeight
                    )
                } else {
                    recycler.smoothScrollToPosition(if (targetPosition <= 0) 0 else targetPosition)
                }
            }
        }
    }

    /**
     * Selects the tab that matches the first visible item and shows the zoom button only on the detail part.
     */
    class TabSyncScrollListener(
        var webViewIndex: Int,
        var recommendIndex: Int,
        var zoomButton: View,
        var tabLayout: ProductTabLayout,
        var stickyTabHeight: Int
    ) : RecyclerView.OnScrollListener() {

        /**
         * Returns at once unless the layout manager is a LinearLayoutManager; GridLayoutManager
         * subclasses pass this check.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                return
            }
            var firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            // An item whose bottom is at or above the tab height is hidden under the tab, so the
            // next item counts as first. For example, a bottom of 100 with a tab height of 120
            // moves the position from 5 to 6.
            if (layoutManager.findViewByPosition(firstVisiblePosition)!!.bottom <= stickyTabHeight) {
                firstVisiblePosition++
            }
            // Positions up to and including the HTML item select tab 0, positions before the first
            // grid title select tab 1, and anything later selects tab 2.
            if (firstVisiblePosition <= webViewIndex) {
                tabLayout.resetTabs()
                tabLayout.selectTab(0)
                zoomButton.visibility = View.VISIBLE
            } else if (firstVisiblePosition < recommendIndex) {
                tabLayout.resetTabs()
                tabLayout.selectTab(1)
                zoomButton.visibility = View.INVISIBLE
            } else {
                tabLayout.resetTabs()
                tabLayout.selectTab(2)
                zoomButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Each key is the class's simple name plus a suffix, so argument keys stay distinct within the
     * bundle.
     */
    companion object {
        @JvmField
        val KEY_SALE_PAGE_ID: String = JaldaBexFragment::class.java.simpleName + ".sale.page.id"
        @JvmField
        val KEY_YOUTUBE_URL: String = JaldaBexFragment::class.java.simpleName + ".youtube.url"
        @JvmField
        val KEY_SALE_INFO: String = JaldaBexFragment::class.java.simpleName + ".sale.info"
        @JvmField
        val KEY_HTML_CONTENT: String = JaldaBexFragment::class.java.simpleName + ".html.content"
        @JvmField
        val KEY_SHOP_CATEGORY_ID = JaldaBexFragment::class.java.simpleName + ".shop.category.id"
        @JvmField
        val KEY_SHOP_CATEGORY_TEXT = JaldaBexFragment::class.java.simpleName + ".shop.category.text"
        @JvmField
        val KEY_ENABLE_RELATED_CATEGORY = JaldaBexFragment::class.java.simpleName + ".enable.related.category"
        @JvmField
        val KEY_ENABLE_TAB = JaldaBexFragment::class.java.simpleName + ".enable.tab"
        @JvmField
        val KEY_ENABLE_HOT_SALE = JaldaBexFragment::class.java.simpleName + ".enable.hot.sale"
        @JvmField
        val KEY_ENABLE_NOT_KEY_PROPERTY = JaldaBexFragment::class.java.simpleName + ".enable.not.key.property"
        @JvmField
        val KEY_REVIEW_PREVIEW = JaldaBexFragment::class.java.simpleName + ".review_preview"
        @JvmField
        val KEY_RELATED_CATEGORY_LIST = JaldaBexFragment::class.java.simpleName + ".related.category.list"

        /**
         * The second screen of a loaded page, with what onCreateView reads from its arguments. The
         * tabs show on every page; opened from the cart ([isShoppingCart]) the page leaves out the
         * links away from it, the related categories and the hot-sale list.
         */
        @JvmStatic
        fun getInstance(
            isShoppingCart: Boolean,
            salePageId: Int,
            youtubeUrl: String?,
            saleInfo: Array<String>,
            htmlContent: String?,
            shopCategoryId: Int,
            shopCategoryText: String?,
            notKeyProperties: ArrayList<NotKeyProperty>,
            reviewPreview: SalePageReviewPreview,
            welneRexList: ArrayList<WelneRex>,
        ): JaldaBexFragment = JaldaBexFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_SALE_PAGE_ID, salePageId)
                putString(KEY_YOUTUBE_URL, youtubeUrl)
                putStringArray(KEY_SALE_INFO, saleInfo)
                putString(KEY_HTML_CONTENT, htmlContent)
                putInt(KEY_SHOP_CATEGORY_ID, shopCategoryId)
                putString(KEY_SHOP_CATEGORY_TEXT, shopCategoryText)
                putBoolean(KEY_ENABLE_RELATED_CATEGORY, !isShoppingCart)
                putBoolean(KEY_ENABLE_TAB, true)
                putBoolean(KEY_ENABLE_HOT_SALE, !isShoppingCart)
                putParcelableArrayList(KEY_ENABLE_NOT_KEY_PROPERTY, notKeyProperties)
                putParcelable(KEY_REVIEW_PREVIEW, reviewPreview)
                putParcelableArrayList(KEY_RELATED_CATEGORY_LIST, welneRexList)
            }
        }

        /**
         * With a non-empty URL, an embed iframe for the parsed video id is put before the HTML, so
         * the video renders first; an empty URL passes the HTML unchanged. The result goes to the
         * fragment's callback, so nothing is sent while the fragment is detached.
         */
        @JvmStatic
        fun updateContentHtml(fragment: JaldaBexFragment, htmlContent: String, youtubeUrl: String) {
            var newHtml = htmlContent
            if (youtubeUrl.isNotEmpty()) {
                val parser = YouTubeUrlParser(youtubeUrl)
                val videoId = parser.videoId
                val youtubeHtmlContent = String.format(
                    "<iframe id=\"ytplayer\" type=\"text/html\" " +
                        "width=\"auto\" height=\"auto\" " +
                        "src=\"https://www.youtube.com/embed/%s\" " +
                        "frameborder=\"0\"></iframe>",
                    videoId
                )
                newHtml = youtubeHtmlContent + htmlContent
            }
            fragment.callback?.onSpecSelected(newHtml)
        }
    }
}
