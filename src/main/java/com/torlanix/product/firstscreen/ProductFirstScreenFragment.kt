/*
 * Builds and runs the first screen of a product page: one RecyclerView whose rows come from the
 * host ProductPageActivity's loaded sale-page data and from values passed in the fragment's
 * arguments. getInstance packs those values into a Bundle, onCreateView reads them back and
 * creates the list and its adapter, and onViewCreated calls setupProductItems. That method
 * registers each row class with a view holder and observer, then appends the rows in display
 * order. The two view models are scoped to the host activity and shared with it. Scroll position
 * and the cached pager height survive recreation through onSaveInstanceState and
 * onViewStateRestored.
 */
package com.torlanix.product.firstscreen

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import product.activity.ApplicableActivityDialog
import product.activity.ProductActivityListView.OnActivityClickListener
import app.product.applicable.ApplicableActivityItem
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.MultiTypeAdapter
import com.torlanix.product.ProductCallback
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageListener
import com.torlanix.product.ProductPageViewModel
import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.SpacingItemDecoration
import com.torlanix.product.SpecChartListener
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartViewData
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel.ActivityType as ProductApplicableActivityDetailType
import app.resources.CmsDimens
import app.resources.StringIds
import app.widget.DimenUtils
import env.AppEnvHolder
import textitem.DottedTextItem
import textitem.SimpleHeaderItem
import textviewholder.DottedTextViewHolder
import textviewholder.SimpleHeaderViewHolder
import app.navigator.AppNavigator
import android.app.Dialog
import productcard3.ProductCardViewModel
import app.product.SalePageTypeId as EmptySpaceItem
import app.product.ProductBrandTags
import app.product.ProductPlaceholderItem
import app.product.ProductRecommendItem
import app.product.ProductSmartTags
import app.product.ProductTitleItem
import app.product.SalePageFlag as PullUpItem
import app.product.SalePageCount
import app.product.SalePageInfo
import app.product.SalePagePayInfo
import app.product.SalePageText
import app.product.SalePageToggle
import app.product.ProductIdItem as SpecChartItem
import app.product.ProductRelatedItems as StaffBoardItem
import product.list.ProductCallbackImpl2 as AddToCartCallback
import product.list.ProductActivityDialogObserver
import product.list.ProductActivityObserver
import product.list.ProductCartObserver as ProductCallbackImpl
import product.list.ProductSpecChartObserver as ProductCallbackImpl2
import product.list.ProductCardAdapter
import product.list.ProductCardRefreshObserver
import product.list.ProductDeliveryObserver
import product.list.ProductFragmentBinder
import product.list.ProductFragmentTitleAction
import product.list.ProductPageChangeObserver
import product.list.ProductScrollListener
import product.list.ProductScrollTranslator
import product.list.ProductStockQueryObserver
import product.list.ProductPageChangeObserver as PullUpListener
import product.list.ProductShareAction as StaffBoardItemListener
import product.list.ProductCallbackImpl as ToCheckoutCallback
import product.viewholder.ApplicableActivityViewHolder
import product.viewholder.DeliveryViewHolder
import product.viewholder.ItemHeightViewHolder
import product.viewholder.PlaceholderViewHolder
import product.viewholder.ProductBrandTagViewHolder
import product.viewholder.ProductOptionsBarHeaderViewHolder
import product.viewholder.ProductOptionsBarTitleViewHolder
import product.viewholder.OptionsBarViewHolder as ProductOptionsBarViewHolder
import product.viewholder.ProductPlaceholderViewHolder
import product.viewholder.ProductRecommendViewHolder
import product.viewholder.ProductSmartTagViewHolder
import product.viewholder.ProductTextViewHolder
import product.viewholder.PullUpViewHolder
import productviewholder.SalePageInfoViewHolder
import product.viewholder.IxroRixRelatedWorksViewHolder
import app.resource.AppContextHolder
import app.resource.LayoutIds
import resource.StringResources
import app.resource.ViewIds
import app.intent.RouteFactory
import payment.SalePageStatus
import app.settings.AppConfig
import app.settings.SoldOutActionType
import app.sytelio.IxroRixCardData
import app.theme.DimensionUtils
import app.theme.ElevationLevel as ScreenOrientationMode
import app.theme.StaticThemeColors
import kotlin.math.max
import kotlin.math.min

/**
 * Implements OnActivityClickListener; onActivityClick routes a chosen applicable activity to its
 * page and logs the click.
 */
class ProductFirstScreenFragment : ActionBarFragment(), OnActivityClickListener {

    /**
     * Got from the host activity's ViewModelProvider in onCreateView, so the activity and its
     * other fragments share this instance. setupProductItems reads its recommendation repository,
     * and onViewCreated observes its recommendation data.
     */
    internal lateinit var productViewModel: ProductPageViewModel
    /**
     * Activity-scoped as well; onResume asks it to refresh the product cards before every row is
     * rebound.
     */
    lateinit var pageViewModel: ProductCardViewModel
    /**
     * Found in onCreateView. Its computedScrollY and viewPagerCacheHeight are what
     * isScrolledPastPager reads and what the state callbacks save and restore.
     */
    lateinit var recyclerView: ProductRecyclerView

    /**
     * 第一頁需要的顯示資料：包含第一頁用以計算資料
     */
    var isShoppingCart = false
    /**
     * Read from the arguments (0 when absent). It is passed to the brand-tag and smart-tag rows
     * and, through a local copy, to the pager row.
     */
    var salePageId = 0
    /**
     * Copied from the host activity at the start of setupProductItems; nearly every row built
     * there reads from it.
     */
    var salePageWrapper: SalePageWrapper? = null
    /**
     * Items of the related-works board row; the board and the spacer after it are added only when
     * this is non-null and non-empty.
     */
    var pageItems: List<IxroRixCardData>? = null
    var smartTagData: SalePageSmartTagData? = null
    /**
     * Set from the wrapper's statusDef in setupProductItems, so it must not be read before that
     * method has run.
     */
    lateinit var salePageStatus: SalePageStatus
    var isShareToBuy = false
    /**
     * Starts as an empty list. Its size decides whether the activity header, preview rows and
     * footer are added.
     */
    var applicableActivities = ArrayList<ProductApplicableActivityDetailModel>()
    var tags: ArrayList<String>? = null
    /**
     * Descriptions and ads come from the arguments and decide the features block and the ad text
     * row.
     */
    var descriptions: Array<String>? = null
    var ads: Array<String>? = null
    /**
     * Kept when the arguments carry no review preview; otherwise replaced in onCreateView.
     */
    var reviewPreview = SalePageReviewPreview(false, 0.0, 0, emptyList())
    /**
     * 0 when the arguments hold no stock value; copied into the pager row's stockQty.
     */
    var stockQty = 0
    var regularOrderProvider: RegularOrderProvider? = null
    /**
     * When non-null, the spec-chart row class is registered and one such row, titled with its
     * title, is added.
     */
    var specChartData: SpecChartViewData? = null

    /**
     * Set from a RESULT_OK result for request code 1. It is the payload whenever all rows are
     * rebound, both in onActivityResult and onResume, and stays 0 until such a result arrives.
     */
    var resultPageIndex = 0

    /**
     * These three are set in onAttach only when the host implements the matching interface, and
     * onDetach sets them back to null.
     */
    var productPageListener: ProductPageListener? = null
    var productOptionsListener: ProductCallback? = null
    var productDeliveryListener: SpecChartListener? = null

    /** What a link opened from the page (a picture's link) carries to its route: none of the page's own. */
    val navigationExtra: Bundle? = null

    /**
     * 產品第一頁需要顯示的列表；如果有新增 item 請往下排列
     */
    lateinit var adapter: ProductCardAdapter

    /**
     * 第一頁商品狀態
     */
    var skuSelectionModel: SalePageToggle? = null

    var deliveryPaymentDialog: Dialog? = null

    /**
     * The fan-reward points row, which the page animates after a share. setupProductItems adds no
     * such row in the tree (no holder, layout or points call for it), so it stays null.
     */
    var rewardPointItem: app.product.RewardPointItem? = null
    val isRewardPointEnabled: Boolean get() = rewardPointItem != null
    var cartSummary: ApplicableActivityDialog? = null
    override fun getElevationLevel(): ScreenOrientationMode = ScreenOrientationMode.DontChange

    /**
     * Does nothing at all when the fragment has no activity. Promotion and Gift ids are converted
     * with toInt. ECoupon passes the id unchanged, with "arg_from_other" and 0L. Any other type
     * opens no page but is still tracked below.
     */
    override fun onActivityClick(model: ProductApplicableActivityDetailModel) {
        val fragmentActivity = activity ?: return
        val id = model.activityId
        when (model.type) {
            ProductApplicableActivityDetailType.Promotion -> {
                val intId = id.toInt()
                // promotionEngine picks showNewPromotionPage over the route-based openPromotion;
                // both calls pass false.
                if (model.promotionEngine) {
                    AppNavigator.showNewPromotionPage(fragmentActivity, intId, false)
                } else {
                    AppNavigator.openPromotion(intId, false).navigate(fragmentActivity)
                }
            }
            ProductApplicableActivityDetailType.Gift -> AppNavigator.openPromotionFreeGiftDetail(
                id.toInt(),
                fragmentActivity
            )
            ProductApplicableActivityDetailType.ECoupon -> RouteFactory.couponDetailRoute(
                id,
                "arg_from_other",
                0L
            ).navigate(fragmentActivity, null)
            else -> {}
        }

        // GA label is the activity name with its price part stripped
        var label = ""
        // Example: "Spend NT$1,000 get gift" becomes "Spend  get gift", and "HK$ 50 off" becomes "
        // off". The prefix, an optional space, and a run of digits, commas and dots ending in a
        // digit are removed. A null or empty name leaves the label empty.
        val name = model.name
        if (name != null && name.length != 0) {
            // If the replacement throws, the stack trace is printed and the label stays empty.
            try {
                label = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(name) { "" }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Category and action come from string resources; only the label differs between
        // activities.
        AnalyticsTracker.getInstance().trackGaEventTriple(
            context!!.getString(StringIds.ga_category_product_page),
            context!!.getString(StringIds.ga_action_product_page_applicable_activity),
            label
        )

    }

    /**
     * 確認是否已捲動超過 Pager
     */
    fun isScrolledPastPager(): Boolean {
        // The threshold is two thirds of the pager's height. While the pager row is laid out, its
        // measured height is read and cached on the recycler view. Once the row has scrolled off
        // and findViewByPosition returns null, the cached height is used instead. Before the
        // adapter or recycler view exist, or with no height known, the threshold is 0.
        val pagerPosition = if (!this::adapter.isInitialized || !this::recyclerView.isInitialized) {
            0
        } else {
            val productPagerHolderIndex = adapter.indexOf(SalePageInfo::class.java)
            val viewHolder = recyclerView.layoutManager!!.findViewByPosition(productPagerHolderIndex)
            if (viewHolder != null) {
                val pager = viewHolder.findViewById<View>(ViewIds.viewholder_product_pager_pager)
                if (pager != null) {
                    recyclerView.viewPagerCacheHeight = pager.measuredHeight
                    max(pager.measuredHeight * 2 / 3, 0)
                } else {
                    0
                }
            } else {
                if (recyclerView.viewPagerCacheHeight > 0) {
                    max((recyclerView.viewPagerCacheHeight * 2 / 3), 0)
                } else {
                    0
                }
            }
        }

        // With no usable threshold, the page counts as already past the pager.
        if (pagerPosition <= 0) {
            return true
        }

        val scrollY = if (this::recyclerView.isInitialized) recyclerView.computedScrollY else 0

        // Example: a 900 px pager gives 600, so scrollY 450 gives 0.75 (false) and scrollY 600
        // gives 1.0 (true). Integer division truncates: 901 * 2 / 3 = 600.
        return scrollY.toFloat() / pagerPosition >= 1f
    }

    /**
     * Runs in three steps. First it registers every row class with its holder, layout and
     * observer. Then it appends rows in display order, each with the three spacing numbers passed
     * to addItem. Last, it sets callbacks, attaches the adapter, adds scroll listeners and
     * decoration, and rebinds. It runs from onViewCreated, after onCreateView has created adapter
     * and recyclerView, and it treats the host as ProductPageActivity throughout.
     */
    fun setupProductItems() {

        // When the host has no wrapper yet, nothing is registered or added and the recycler view
        // gets no adapter from here.
        val activity = activity as ProductPageActivity?
        if (activity!!.salePageWrapper == null) return

        salePageWrapper = (getActivity() as ProductPageActivity?)!!.salePageWrapper
        pageItems = (getActivity() as ProductPageActivity?)!!.pageItems
        smartTagData = (getActivity() as ProductPageActivity?)!!.smartTagData
        // The field is pointed at the activity's list, so both share the same instance afterwards.
        applicableActivities = (getActivity() as ProductPageActivity?)!!.applicableActivities ?: ArrayList()
        salePageStatus = SalePageStatus.valueOf(salePageWrapper!!.statusDef)
        isShareToBuy = salePageWrapper!!.isShareToBuy

        // Every registration precedes the first addItem. The fourth argument is the observer
        // handed to rows of that class, or null where those rows take none.
        adapter.register(
            SalePageInfo::class.java,
            SalePageInfoViewHolder::class.java,
            LayoutIds.viewholder_product_pager,
            null
        )

        // The options bar, spec-chart title and store stock query rows share one layout but use
        // different holders and observers.
        adapter.register(
            SalePageToggle::class.java,
            ProductOptionsBarViewHolder::class.java,
            LayoutIds.viewholder_product_options_bar,
            ProductCallbackImpl(this@ProductFirstScreenFragment)
        )

        // Uses the same condition as the spec-chart row added further down.
        if (this.specChartData != null) {
            adapter.register(
                SpecChartItem::class.java,
                ProductOptionsBarTitleViewHolder::class.java,
                LayoutIds.viewholder_product_options_bar,
                ProductCallbackImpl2(this@ProductFirstScreenFragment)
            )
        }

        adapter.register(
            ProductTitleItem::class.java,
            ProductOptionsBarHeaderViewHolder::class.java,
            LayoutIds.viewholder_product_options_bar,
            ProductStockQueryObserver(this@ProductFirstScreenFragment)
        )

        adapter.register(
            SalePageCount::class.java,
            PlaceholderViewHolder::class.java,
            LayoutIds.viewholder_product_applicable_activity_header,
            null
        )

        adapter.register(
            ApplicableActivityItem::class.java,
            ApplicableActivityViewHolder::class.java,
            LayoutIds.viewholder_product_applicable_activity_detail,
            ProductActivityObserver(this@ProductFirstScreenFragment)
        )

        adapter.register(
            ProductPlaceholderItem::class.java,
            ProductPlaceholderViewHolder::class.java,
            LayoutIds.viewholder_product_applicable_activity_footer,
            ProductActivityDialogObserver(this@ProductFirstScreenFragment)
        )

        adapter.register(
            SalePagePayInfo::class.java,
            DeliveryViewHolder::class.java,
            LayoutIds.viewholder_product_delivery,
            ProductDeliveryObserver(this@ProductFirstScreenFragment)
        )
        //產品廣告
        adapter.register(
            SalePageText::class.java,
            ProductTextViewHolder::class.java,
            LayoutIds.viewholder_product_ad,
            null
        )

        //產品品牌 Tag
        adapter.register(
            ProductBrandTags::class.java,
            ProductBrandTagViewHolder::class.java,
            LayoutIds.viewholder_product_brand_tag,
            null
        )

        adapter.register(
            SimpleHeaderItem::class.java,
            SimpleHeaderViewHolder::class.java,
            LayoutIds.viewholder_product_simple_header,
            null
        )

        adapter.register(
            DottedTextItem::class.java,
            DottedTextViewHolder::class.java,
            LayoutIds.viewholder_product_dotted_textview,
            null
        )

        adapter.register(
            StaffBoardItem::class.java,
            IxroRixRelatedWorksViewHolder::class.java,
            LayoutIds.viewholder_product_board_module,
            null
        )

        adapter.register(
            ProductSmartTags::class.java,
            ProductSmartTagViewHolder::class.java,
            LayoutIds.viewholder_product_smart_tag_module,
            null
        )

        adapter.register(
            ProductRecommendItem::class.java,
            ProductRecommendViewHolder::class.java,
            LayoutIds.viewholder_product_recommend_product,
            null
        )

        adapter.register(
            PullUpItem::class.java,
            PullUpViewHolder::class.java,
            LayoutIds.viewholder_product_please_pull_up,
            PullUpListener(this@ProductFirstScreenFragment)
        )

        adapter.register(
            EmptySpaceItem::class.java,
            ItemHeightViewHolder::class.java,
            LayoutIds.viewholder_product_empty,
            null
        )

        // These locals copy the fields for the long constructor below; salePageId and tags shadow
        // the fields of the same name.
        val salePageId = salePageId
        val wrapper = salePageWrapper
        val tags = tags
        val preview = reviewPreview
        val stockQty = stockQty
        val provider = regularOrderProvider
        val productPageActivity = (activity as ProductPageActivity?)!!
        val selectedSkuId = productPageActivity.selectedSkuIds

        val listener = productPageActivity.scrollListener
        // When isShowTelriNexList is set, the pager row gets a URL made of https, the environment
        // host, the wrapper's list uri and the shop id as a query parameter; otherwise it gets
        // null.
        val promotionUrl = if (wrapper!!.isShowTelriNexList) {
            "https://" + AppEnvHolder.appEnv
                .getHost() + wrapper.telriNexListUri + "?shopId=" + AppConfig.getShopId()
        } else {
            null
        }
        // False when the host has no scroll listener.
        val isNotMorethanOne = listener?.let { it.isLoyaltyPointExcluded } ?: false
        // The pager row carries most wrapper fields together with the argument values (tags,
        // stock, review preview, regular-order provider) and the host's selected SKU ids.
        val item = SalePageInfo(
            salePageId = salePageId,
            telriNexListUrl = promotionUrl,
            imageList = wrapper.imageList,
            title = wrapper.title,
            price = wrapper.price,
            minPrice = wrapper.minPrice,
            maxPrice = wrapper.maxPrice,
            suggestPrice = wrapper.suggestPrice,
            minSuggestPrice = wrapper.minSuggestPrice,
            maxSuggestPrice = wrapper.maxSuggestPrice,
            statusDef = wrapper.statusDef,
            isDisplayExcludeECouponDiscount = wrapper.isDisplayExcludeECouponDiscount,
            isShowSoldQty = wrapper.isShowSoldQty,
            soldQty = wrapper.soldQty,
            majorList = wrapper.majorList,
            payProfileTypeDefList = wrapper.payProfileTypeDefList,
            sellingStartDateTime = wrapper.sellingStartDateTime,
            tags = tags,
            firstScreenLeadingYoutubeUrl = wrapper.firstScreenLeadingYoutubeURL,
            firstScreenTailingYoutubeUrl = wrapper.firstScreenTailingYoutubeURL,
            isPurchaseExtra = wrapper.isPurchaseExtra,
            purchaseExtraAmountThreshold = wrapper.purchaseExtraAmountThreshold,
            isHiddenSalePage = wrapper.isHiddenSalePage,
            hasSku = wrapper.hasSKU(),
            isShowStockQty = wrapper.isShowStockQty,
            stockQty = stockQty,
            isPointsPayProduct = wrapper.isPointsPayProduct,
            pointsPayPairs = wrapper.pointsPayPairs,
            isEnableBookingPickupDate = wrapper.isEnableBookingPickupDate,
            prepareDays = wrapper.prepareDays,
            availablePickupStartDateTime = wrapper.availablePickupStartDateTime,
            availablePickupEndDateTime = wrapper.availablePickupEndDateTime,
            locationId = wrapper.locationId,
            skuPropertySetList = wrapper.skuPropertySetList,
            reviewPreview = preview,
            regularOrderProvider = provider,
            displayTagGroups = wrapper.displayTagGroups,
            salePageGroup = wrapper.salePageGroup,
            promotionPriceList = wrapper.promotionPriceList,
            selectedSkuIds = selectedSkuId,
            isNotMorethanOne = isNotMorethanOne,
            isRestricted = wrapper.isRestricted
        )

        // contentPadding is 8 dp converted to pixels and fills the middle spacing slot of most
        // content rows. sectionPadding is the height of the spacer after the ad text.
        val contentPadding = DimenUtils.dpToPx(AppContextHolder.context, 8.0f)
        val sectionPadding = DimensionUtils.getDimensionPixelSize2(CmsDimens.slarge_space)

        // The pager row always sits at position 0; isScrolledPastPager looks it up by its class.
        adapter.addItem(item, 0, 0, 0)

        if (salePageWrapper!!.hasSKU()) {

            // && binds tighter than ||, so this reads as Normal, or NoStart, or SoldOut with a
            // back-in-stock alert action (compared ignoring case). Any other status leaves the bar
            // inactive.
            val hasSkuSet = salePageStatus == SalePageStatus.Normal ||
                    salePageStatus == SalePageStatus.NoStart || salePageStatus == SalePageStatus.SoldOut &&
                    salePageWrapper!!
                        .soldOutActionType
                        .equals(
                            SoldOutActionType.BACK_IN_STOCK_ALERT.value,
                            ignoreCase = true
                        )

            // 有自由轉分享功能後，隱藏選規格底部欄
            val productToggle = SalePageToggle()
            // Example: a Normal page with share-to-buy gives false, and a NoStart page without it
            // gives true.
            productToggle.active = hasSkuSet && !isShareToBuy
            // Stays null for a wrapper without SKUs, because this branch is then skipped.
            skuSelectionModel = productToggle

            adapter.addItem(productToggle, 0, contentPadding, 0)
        }

        if (specChartData != null) {
            adapter.addItem(SpecChartItem(specChartData!!.title), 0, contentPadding, 0)
        }
        // Set store stock query
        val showStoreStockQuery = AppConfig.getRemoteConfig().compactTelreMexEnabled
        // Controlled by the remote config flag; the row shows the store stock query title.
        if (showStoreStockQuery) {
            adapter.addItem(
                ProductTitleItem(
                    getString(
                        StringResources.store_stock_query_title
                    )
                ), 0, contentPadding, 0
            )
        }

        // Set applicable activity
        if (this.applicableActivities.size > 0) {
            // The header shows the full count, even though at most five rows follow it.
            val count = SalePageCount()
            count.count = applicableActivities.size
            adapter.addItem(count, 0, contentPadding, 0)

            // Example: 7 activities give the header with 7, five rows with the fifth selected, and
            // the footer because 7 > 5. With 3 activities there are three rows, the third
            // selected, and no footer.
            val previewCount = 5
            val previewItems = ArrayList<ApplicableActivityItem>()
            val shownCount = min(previewCount, applicableActivities.size)
            if (shownCount > 0) {
                for (index in 0 until shownCount) {
                    previewItems.add(ApplicableActivityItem(applicableActivities[index]))
                }
                previewItems[shownCount - 1].selected = true
            }
            // These rows go straight into the typed item list instead of through addItem. One zero
            // ItemSpacing per row is appended to offsets alongside them.
            adapter.typeAdapter.items.addAll(previewItems)
            for (index in 0 until previewItems.size) {
                adapter.offsets.add(MultiTypeAdapter.ItemSpacing(0, 0, 0))
            }

            if (count.count > previewCount) {
                adapter.addItem(ProductPlaceholderItem(), 0, 0, 0)
            }
        }

        // Set pay profile types and free shipping tag
        adapter.addItem(SalePagePayInfo().also {
            // Wrapping in a new ArrayList gives the row its own list, separate from the wrapper's.
            it.payProfiles = ArrayList(salePageWrapper!!.payProfileTypeList)
            it.payProfileName = salePageWrapper!!.freeShippingTag
        }, 0, contentPadding, 0)

        // Set brand tags
        if (activity.sectionItems.isNotEmpty()) {
            adapter.addItem(
                ProductBrandTags(
                    this.salePageId.toString(),
                    activity.sectionItems
                ), 0, contentPadding, 0
            )
        }

        // Set product advertising and description tags
        if (ads == null || ads!!.isNotEmpty() || descriptions == null || descriptions!!.isNotEmpty()) {
            val topPadding = DimensionUtils.getDimensionPixelSize2(
                CmsDimens.middle_margin_top
            )
            val bottomPadding = DimensionUtils.getDimensionPixelSize2(
                CmsDimens.middle_margin_bottom
            )
            adapter.addItem(EmptySpaceItem(topPadding), 0, contentPadding, 0)

            // Set advertising field
            if (ads == null || ads!!.isNotEmpty()) {
                adapter.addItem(SalePageText().also {
                    // All ad lines become one text row joined by newlines: ["A", "B"] gives
                    // "A\nB".
                    it.text = ads!!.joinToString("\n") { ad -> ad }
                }, 0, 0, 0)

                adapter.addItem(EmptySpaceItem(sectionPadding), 0, 0, 0)
            }

            // Set description tag field
            if (descriptions == null || descriptions!!.isNotEmpty()) {
                adapter.addItem(SimpleHeaderItem(getString(StringResources.product_features)), 0, 0, 0)
                // One dotted row per description, under a single features header.
                for (description in descriptions!!) {
                    adapter.addItem(DottedTextItem(description), 0, 0, 0)
                }
            }

            adapter.addItem(EmptySpaceItem(bottomPadding), 0, 0, 0)
        }


        // Set smart tags
        if (smartTagData != null && smartTagData!!.tags.isNotEmpty()) {
            adapter.addItem(ProductSmartTags(smartTagData!!.tags, this.salePageId), 0, contentPadding, 0)
        }

        // Set recommend data
        if (productViewModel.repository.recommendProductARepo.recommendAEnabled.value) {
            adapter.addItem(ProductRecommendItem(productViewModel.repository.loadingStateA), 0, contentPadding, 0)
        }

        if (pageItems != null && pageItems!!.isNotEmpty()) {
            adapter.addItem(
                StaffBoardItem(pageItems!!, StaffBoardItemListener(this@ProductFirstScreenFragment)),
                0, contentPadding, 0
            )
            // The board is followed by a spacer as tall as contentPadding.
            adapter.addItem(EmptySpaceItem(contentPadding), 0, 0, 0)
        }

        // The adapter's view-model owner is the host activity, the same scope as the two view
        // models above.
        adapter.viewModelOwner = requireActivity()

        // The enabled pull-up row is always the last row of the list.
        adapter.addItem(PullUpItem().also {
            it.enabled = true
        }, 0, 0, 0)
        // Callbacks are set after all rows exist and before the adapter is attached to the
        // recycler view.
        adapter.onPositionSelected = { ProductFragmentTitleAction(this).invoke(it) }
        adapter.addToCartCallbacks = AddToCartCallback(this)
        adapter.priceCallbacks = ToCheckoutCallback(this)
        adapter.headerCallbacks = ProductFragmentBinder(this@ProductFirstScreenFragment)

        // Attached only now, with every row in place; the final notifyDataSetChanged then binds
        // them all.
        recyclerView.adapter = adapter
        recyclerView.setBackgroundColor(StaticThemeColors.getBodyBgColor())

        recyclerView.addScrollListener(ProductScrollTranslator())

        // Two scroll listeners are added; only ProductScrollListener is given this fragment.
        recyclerView.addScrollListener(ProductScrollListener(this))
        recyclerView.addItemDecoration(SpacingItemDecoration())

        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: a result carrying resultExtraPageIndex 3 rebinds every row with payload 3, and
        // a missing extra gives 0. A non-null data intent is expected on success.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            resultPageIndex = data!!.getIntExtra(
                "resultExtraPageIndex",
                0
            )
            adapter.notifyItemRangeChanged(0, adapter.itemCount, resultPageIndex)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each listener is stored only when the host implements that interface.
        if (context is ProductPageListener) {
            productPageListener = context
        }
        if (context is ProductCallback) {
            productOptionsListener = context
        }
        if (context is SpecChartListener) {
            productDeliveryListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both view models come from the activity's provider, so they outlive this fragment's
        // view.
        productViewModel = ViewModelProvider(requireActivity()).get(ProductPageViewModel::class.java)

        pageViewModel = ViewModelProvider(requireActivity()).get(ProductCardViewModel::class.java)

        // With no arguments, every field keeps its default. A missing key yields false or 0 for
        // primitives and null for arrays and lists, as Bundle does.
        arguments?.let {
            isShoppingCart = it.getBoolean(KEY_IS_SHOPPING_CART)
            salePageId = it.getInt(KEY_SALE_PAGE_ID)
            tags = it.getStringArrayList(KEY_TAGS)
            descriptions = it.getStringArray(KEY_DESCRIPTIONS)
            ads = it.getStringArray(KEY_ADS)

            // 規格表產品評論分數
            it.getParcelable<SalePageReviewPreview>(KEY_REVIEW_PREVIEW)?.let { previewData ->
                reviewPreview = previewData
            }

            // SKU 庫存數
            stockQty = it.getInt(KEY_STOCK_QTY, 0)

            // 定期購提供者
            regularOrderProvider =
                it.getSerializable(KEY_REGULAR_ORDER_PROVIDER) as RegularOrderProvider?

            // 商品規格的資料來源
            specChartData = it.getParcelable(KEY_SPEC_CHART_VIEW_DATA)
        }
        // The inflated view is not attached to the container here; the fragment manager adds it.
        val root = inflater.inflate(LayoutIds.fragment_product_first_screen, container, false)

        recyclerView = root.findViewById(ViewIds.fragment_product_first_screen_recyclerview)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // adapter and recyclerView are created here so that setupProductItems, onResume and the
        // state callbacks can use them later.
        adapter = ProductCardAdapter()

        return root
    }

    override fun onDetach() {
        super.onDetach()
        productPageListener = null
        productOptionsListener = null
        productDeliveryListener = null
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on first display after onViewCreated, so every return refreshes the
        // cards and rebinds all rows with resultPageIndex.
        pageViewModel.refreshProductCards()
        adapter.notifyItemRangeChanged(0, adapter.itemCount, resultPageIndex)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves both values that isScrolledPastPager depends on, so its threshold can still be
        // computed before the pager row is laid out again.
        outState.putInt(
            KEY_SCROLL_Y,
            recyclerView.computedScrollY
        )
        outState.putInt(
            KEY_VIEWPAGER_HEIGHT,
            recyclerView.viewPagerCacheHeight
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rows are built before the observer is attached, so an update can only reach a filled
        // adapter.
        setupProductItems()
        // The observer is bound to the view's lifecycle, not the activity's lifecycle.
        productViewModel.recommendationLiveData.observe(
            viewLifecycleOwner, ProductCardRefreshObserver(this@ProductFirstScreenFragment)
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after onViewCreated, so the saved scroll and pager height replace whatever
        // setupProductItems left on the recycler view. Missing keys give 0.
        if (savedInstanceState != null) {
            recyclerView.computedScrollY = savedInstanceState.getInt(KEY_SCROLL_Y)
            recyclerView.viewPagerCacheHeight = savedInstanceState.getInt(KEY_VIEWPAGER_HEIGHT)
        }
    }

    /**
     * Each argument and state key is prefixed with the class's simple name.
     */
    companion object {
        /** The first screen's tag (its class's simple name). */
        @JvmField
        val TAG: String = ProductFirstScreenFragment::class.java.simpleName

        @JvmField
        val KEY_IS_SHOPPING_CART =
            ProductFirstScreenFragment::class.java.simpleName + ".is.shoppingcart"

        @JvmField
        val KEY_SALE_PAGE_ID =
            ProductFirstScreenFragment::class.java.simpleName + ".sale.page.id"

        @JvmField
        val KEY_TAGS = ProductFirstScreenFragment::class.java.simpleName + ".tags"

        @JvmField
        val KEY_DESCRIPTIONS =
            ProductFirstScreenFragment::class.java.simpleName + ".descriptions"

        @JvmField
        val KEY_ADS = ProductFirstScreenFragment::class.java.simpleName + ".ads"

        @JvmField
        val KEY_REVIEW_PREVIEW =
            ProductFirstScreenFragment::class.java.simpleName + ".review_preview"

        @JvmField
        val KEY_STOCK_QTY =
            ProductFirstScreenFragment::class.java.simpleName + ".stock.qty"

        @JvmField
        val KEY_REGULAR_ORDER_PROVIDER =
            ProductFirstScreenFragment::class.java.simpleName + ".regular.order.provider"

        @JvmField
        val KEY_SPEC_CHART_VIEW_DATA =
            ProductFirstScreenFragment::class.java.simpleName + ".spec.chart.view.data"

        @JvmField
        val KEY_SCROLL_Y =
            ProductFirstScreenFragment::class.java.simpleName + ".scrollY"

        @JvmField
        val KEY_VIEWPAGER_HEIGHT =
            ProductFirstScreenFragment::class.java.simpleName + ".viewpager.height"

        /** The first screen of a loaded page, with what onCreateView reads from its arguments. */
        @JvmStatic
        fun getInstance(
            isShoppingCart: Boolean,
            salePageId: Int,
            tags: ArrayList<String>,
            descriptions: Array<String>,
            ads: Array<String>,
            reviewPreview: SalePageReviewPreview,
            stockQty: Int,
            regularOrderProvider: RegularOrderProvider?,
            specChartViewData: SpecChartViewData?,
        ): ProductFirstScreenFragment = ProductFirstScreenFragment().apply {
            // tags, descriptions and ads must be non-null here. A null spec chart leaves the
            // spec-chart row out, and a null provider is read back as null.
            arguments = Bundle().apply {
                putBoolean(KEY_IS_SHOPPING_CART, isShoppingCart)
                putInt(KEY_SALE_PAGE_ID, salePageId)
                putStringArrayList(KEY_TAGS, tags)
                putStringArray(KEY_DESCRIPTIONS, descriptions)
                putStringArray(KEY_ADS, ads)
                putParcelable(KEY_REVIEW_PREVIEW, reviewPreview)
                putInt(KEY_STOCK_QTY, stockQty)
                putSerializable(KEY_REGULAR_ORDER_PROVIDER, regularOrderProvider)
                putParcelable(KEY_SPEC_CHART_VIEW_DATA, specChartViewData)
            }
        }
    }
}
