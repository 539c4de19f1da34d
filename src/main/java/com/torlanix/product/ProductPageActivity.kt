/*
 * Shows one sale page with a two-screen drag layout, a themed toolbar and a bottom action button
 * whose mode follows the page's sale status. onCreate reads the route arguments, builds the
 * toolbar, inflates one of two bottom-button stubs and subscribes handler objects to the page view
 * model. onResume then requests the page when none is held, and those handlers write results back
 * into the fields here. The fields salePageWrapper, regularOrder and selectedSkuIds are shared
 * state read by the bottom button, the SKU dialog, the share flow and analytics. Local preferences
 * also hold a rater launch count, recently browsed ids and ids added to the calendar.
 */
package com.torlanix.product

import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.resource.UserPreferences as MemberProfile
import app.R
import app.navigation.AppNavigator as ActivityHelper
import apputils.NoThanksClickListener
import apputils.RateAppClickListener
import apputils.RemindLaterClickListener
import app.router.ProductSpecChartWebActivityArgsBinder as SpecChartArgsWriter
import base.R as BaseR
import productcard3.ProductCardViewModel as CartViewModel
import productcard3.ProductCardViewModelFactory as CartViewModelFactory
import session.CartActions as CartState
import app.ui.listener.DialogClickListener as CloseClickListener
import com.facebook.internal.ProductPageBackClickListener
import com.google.android.exoplayer2.ProductScreenSelectedListener
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.backinstockalert.dialog.BackInStockHelper as BackInStockAlert
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.base.views.dialog.AlertDialogFragment as QuestionDialogFragment
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.nineyirouter.NyRouter as Router
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.product.data.SpecChartViewData
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.productplus.ProductPlusWebActivity
import com.torlanix.product.secondscreen.JaldaBexFragment
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup
import com.torlanix.ui.ProductBottomButton
import app.settings.AppConfig
import app.settings.SoldOutActionType
import app.errorcode.ErrorSerialFormat as ErrorCodeFormat
import app.coupon.ui2.CouponDismissDialogClickListener as BackClickListener
import app.coupon.ui2.CouponClaimDialogClickListener as ReloadClickListener
import app.coupon.ui2.CouponDismissDialogClickListener as FinishClickListener
import kotlinx.coroutines.launch
import app.lifecycle.gate.MutableLiveData2 as LiveEvent
import login.LoginChecker
import app.helper.FeatureFlags as MemberState
import app.modules.AnalyticsHolder as ModuleProvider
import com.torlanix.nineyirouter.routeargs.RouteArgsLazy as NavArgsLazy
import app.navigator.NavigatorResources as AppResources
import app.navigator.NavigatorFactory
import app.navigator.ActivityNavigator
import productdetail.SalePageHotList as SalePageState
import com.torlanix.product.ProductItem
import menu2.ShareMenuClickListener as OnProductMenuClickListener
import menu2.ProductShareMenuItem2 as ProductMenuCreator
import routes.StoreRoutes
import payment.SalePageStatus as SaleStatus
import settings.AppSettings
import app.link.ShareTextBuilder as ShareAction
import app.link.ShareItem as ShareLinks
import app.coupon.take2.ActivityDialogListener as ShareToBuyClickListener
import app.salepage.ServiceType
import skuaction.NormalSkuAction
import skuaction.NotStartSkuAction
import skuaction.ShoppingCartSkuAction
import skuaction.SkuAction
import com.torlanix.data.model.salepage.SalePageSmartTagData as SmartTagInfo
import brand.info.RelatedBrandInfo as SmartTagSection
import app.theme.DimensionUtils as DimenUtils
import app.theme.ElevationLevel
import app.theme.createIconStateDrawable
import app.theme.StaticThemeColors as ThemeColors
import app.theme.ColorThemeManager as ThemeManager
import category.viewholder.CartQtyResult as CartIconClickListener
import category.viewholder.NavigationClickListener
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker.Companion as EventIds
import app.util.CrashLogger as CrashlyticsHelper
import app.util.DeviceUtils as MemoryUtils
import app.util.ImageLoader as ShareUrlHelper
import util.bindView
import app.dynamiclink.DynamicLinkCreator as ShortLinkGenerator
import app.dynamiclink.DynamicLinkParameters as ShortLinkRequest
import app.dynamiclink.SocialMetaTag as UtmExtraParams
import app.dynamiclink.AnalyticsInfo as UtmParams
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet

/**
 * The activity implements the page callbacks itself. The listeners it hands out (bottom button,
 * top cart button, share menu) call back into its fields and methods, so page state lives here
 * rather than in the fragments.
 */
class ProductPageActivity : NyBaseDrawerActivity(), ProductPageListener, ProductCallback,
    ProductReloadListener, ShoppingCartAddShoppingCartBtn.OnCloseListener, SpecChartListener {
    /**
     * Last elevation state applied by onPageRefreshed. That method changes views only when the
     * newly computed state differs from this one, so repeated refreshes at the same scroll
     * position leave the toolbar alone.
     */
    protected var toolbarElevated: Boolean = false
    /**
     * The loaded page. It stays null until a load result arrives, and the handlers here check it
     * first and skip their page-dependent work while it is null.
     */
    var salePageWrapper: SalePageWrapper? = null
    internal var regularOrder: SalePageRegularOrder? = null
    internal var pageItems: List<app.sytelio.IxroRixCardData>? = null
    /**
     * SKU ids passed to the bottom button and to the SKU dialog; a null list is handed on as an
     * empty one.
     */
    internal var selectedSkuIds: List<String>? = null
    internal var smartTagData: SmartTagInfo? = null

    /**
     * SDT 標籤顯示用的關鍵字和商品數量
     */
    var searchKeyword: SalePageSmartTagData? = null
    internal var sectionItems: List<SmartTagSection> = emptyList()
    private var searchString: String? = null
    /**
     * Saved and restored across recreation; onCreateOptionsMenu changes the toolbar elevation only
     * while this is non-null.
     */
    internal var htmlContent: String? = null
    internal var shareToFacebook = false
    /**
     * onResume logs the page view only while this is false. It starts true and is carried across
     * recreation in the saved state.
     */
    internal var hasSentGa = true
    /**
     * Set once from the route arguments in onCreate. It decides which bottom-button stub is
     * inflated, the toolbar icon and its click handler, the SKU action and the share analytics
     * category.
     */
    internal var isShoppingCart = false
    /**
     * Assigned by initToolbar in onCreate. onPageRefreshed, onResume and onCreateOptionsMenu read
     * it, so none of them may run before onCreate has reached initToolbar.
     */
    internal lateinit var productToolbarHelper: SalePageActionBarHelper
    /**
     * Empty means no image url is known. onResume loads it into the toolbar only when it is
     * non-empty, and the share and calendar flows pass it on.
     */
    internal var shareUrl: String = ""
    internal var applicableActivities: ArrayList<ProductApplicableActivityDetailModel>? = null
    internal lateinit var pageState: SalePageState
    /** The page's listing flags (OnSalePageRequestFinished.salePageListingAdditionalInfo); the first screen reads them. */
    internal var scrollListener: brand.info.SalePageListingAdditionalInfo? = null
    /**
     * Recomputed from salePageKindCode on every loadSalePage call. It decides whether the toolbar
     * menu is built and which event name logSalePageView uses.
     */
    internal var salePageKind: SalePageKindDef? = null
    /**
     * The last SKU dialog shown; onProductUpdated dismisses it before showing a new one.
     */
    private var skuDialogFragment: ProductSKUDialogFragment? = null
    /**
     * A null first screen makes onResume request the page again.
     */
    internal var firstScreenFragment: ProductFirstScreenFragment? = null
    /**
     * Numeric page id copied from the args' salePageGroupId. loadSalePage uses it for normal
     * pages, while hidden pages are fetched by salePageCode.
     */
    internal var salePageId = 0
    internal var salePageCode: String? = null
    internal var secondScreenFragment: JaldaBexFragment? = null
    /**
     * Raw kind code from the route; loadSalePage maps it to salePageKind.
     */
    private var salePageKindCode: String? = null

    /**
     * Shown while a calendar entry is being added, and dismissed when that coroutine ends.
     */
    internal val loadingDialog = LoadingDialogFragment()
    internal val productProgressBar: ProgressBar by bindView(R.id.product_progressbar, this)
    private val maskView: View by bindView(R.id.product_maskview, this)
    internal val disableView: View by bindView(R.id.product_disableview, this)
    private val productToolbar: Toolbar by bindView(R.id.product_toolbar, this)
    /**
     * Holds the first and second screens. onPageLoaded slides it back to the first screen, and
     * onCreateOptionsMenu reads its page index.
     */
    internal val dragLayout: ProducPageViewDragLayout by bindView(R.id.product_view_drag_layout, this)
    internal val bottomButton: ProductPageBottomButton by bindView(R.id.product_product_page_bottom_button, this)

    /** The age-restriction notice at the page's foot, and the dark overlay over the page's foot (ProductPageDataHandler shows and hides them). */
    internal val restrictedProductBottomMessageLayout = lazy { findViewById<View>(R.id.product_restricted_bottom_message_layout) }
    internal val p2BottomBlackScreenOverlay = lazy { findViewById<View>(R.id.product_p2_bottom_black_screen_overlay) }
    private val analyticsLazy = lazy {
        AnalyticsTracker.getInstance()
    }
    private val shopId: Int by lazy {
        AppConfig.getShopId()
    }

    /**
     * 透過loadingState來管控，是否顯示loading
     */
    @JvmField
    val loadingState = LiveEvent<Boolean>(false)
    /**
     * Built on first use. The login state is read once, at that moment, and stored on the data
     * source.
     */
    private val productPageRepository by lazy {
        ProductPageRelatedDataSource(this).also {
            it.isLoggedIn = LoginChecker(this).isLogin()
        }
    }
    /**
     * Spec chart repository handed to the page view model's factory.
     */
    private val eventHolder = ProductSpecChartRepository()
    /**
     * The factory is used only when this activity's ViewModelStore has no instance yet. After a
     * configuration change the existing view model and its repositories are reused.
     */
    private val viewModel: ProductPageViewModel by viewModels {
        ProductPageViewModelFactory(
            productPageRepository,
            ProductPageRecommendARepo(this),
            ProductPageRecommendBRepo(this),
            eventHolder
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.product_plus_plus)

        // app rating prompt
        if (!AppSettings.getInstance(this).isAppRaterDisabled) {
            // Rater state lives in its own preference file; once dontShowAgain is set, none of
            // this block runs.
            val sharedPreferences = getSharedPreferences("com.torlanix.utils.appRater", Context.MODE_PRIVATE)
            if (!sharedPreferences.getBoolean("dontShowAgain", false)) {
                val editor = sharedPreferences.edit()
                // Every creation of this activity counts as a launch, recreation included. For
                // example, a stored 19 becomes 20 here, which meets the threshold below.
                val launchCount = sharedPreferences.getLong("launchCount", 0L) + 1L
                editor.putLong("launchCount", launchCount)
                var dateFirstLaunch = sharedPreferences.getLong("dateFirstLaunch", 0L)
                // Zero means no first launch has been recorded yet, so the current time is stored
                // as the first one.
                if (dateFirstLaunch == 0L) {
                    dateFirstLaunch = System.currentTimeMillis()
                    editor.putLong("dateFirstLaunch", dateFirstLaunch)
                }
                // The dialog appears from the twentieth counted launch on, and only once the clock
                // has moved past the recorded first launch.
                if (launchCount >= 20L && System.currentTimeMillis() > dateFirstLaunch) {
                    val builder = android.app.AlertDialog.Builder(this)
                    builder.setTitle(R.string.app_rate_dialog_title)
                    builder.setMessage(
                        getString(R.string.app_rate_dialog_description, getString(BaseR.string.app_name))
                    )
                    // Each button listener receives the same editor, with which it records the
                    // user's choice.
                    builder.setPositiveButton(R.string.app_rate_dialog_rate, RateAppClickListener(this, editor))
                    builder.setNeutralButton(R.string.app_rate_dialog_later, RemindLaterClickListener(editor))
                    builder.setNegativeButton(R.string.app_rate_dialog_no_thanks, NoThanksClickListener(editor))
                    builder.show()
                }
                // Applied right after show, which does not wait for a choice. The new count and
                // first-launch time are saved whether or not the dialog appeared.
                editor.apply()
            }
        }

        // The arguments are parsed from the intent extras when args is first read. The fields
        // below copy them, so later code reads the fields instead.
        val args by NavArgsLazy(ProductPageActivityArgs::class, ActivityExtrasProvider(this))
        isShoppingCart = args.showAddToCartButtonOnTop
        salePageId = args.salePageGroupId
        searchString = args.searchString
        // The numeric id above comes from the group id argument, while this code comes from the
        // argument named salePageId; hidden pages are fetched by this code.
        salePageCode = args.salePageId
        salePageKindCode = args.type
        // Must run after isShoppingCart is set, because initToolbar picks the navigation icon and
        // its click handler from it.
        initToolbar()
        /**
         * 利用 FragmentManager 來判斷是否需要 new 一個新的 Fragment
         * 如果 savedInstanceState 為 null,
         * 代表 Activity 為第一次重新啟動或是不會走回收後重啟的流程,
         * 因此不需要從 SavedInstance 中還原資料
         */
        if (savedInstanceState == null) {
            // 第一次進入商品頁
        } else {
            // 回收後重啟的流程,會將做還原狀態
            firstScreenFragment =
                supportFragmentManager.getFragment(savedInstanceState, FM_FIRST_FRAGMENT_KEY)
                        as? ProductFirstScreenFragment
            if (firstScreenFragment != null) {
                productProgressBar.visibility = View.GONE
                maskView.visibility = View.GONE
            }
            // Both screen fragments are looked up by the keys that onSaveInstanceState wrote. as?
            // leaves a field null when nothing of that type was saved, and a null first screen
            // makes onResume load the page again.
            secondScreenFragment =
                supportFragmentManager.getFragment(savedInstanceState, FM_SECOND_FRAGMENT_KEY)
                        as? JaldaBexFragment
        }

        dragLayout.setOnScreenSelectedListener(ProductScreenSelectedListener(this))

        val root = findViewById<View>(R.id.product_root_view)
        root.setBackgroundColor(ThemeColors.getBodyBgColor())
        productProgressBar.visibility = View.VISIBLE
        maskView.visibility = View.VISIBLE
        maskView.setOnClickListener(MaskViewClickListener())

        val pageBottomButton = bottomButton
        // Only one of the two stubs is inflated, and only the matching field is assigned. That is
        // why the listeners below are attached with safe calls.
        if (!isShoppingCart) {
            val v = pageBottomButton.findViewById<ViewStub>(R.id.layout_product_bottom_button_stub_bottom_button)
            v.inflate()
            pageBottomButton.bottomButton =
                pageBottomButton.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_bottomButton)
        } else {
            val v = pageBottomButton.findViewById<ViewStub>(R.id.layout_product_bottom_button_stub_add_shopping_cart_button)
            v.inflate()
            pageBottomButton.addToCartButton =
                pageBottomButton.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button)
        }
        val nyBottomButton = bottomButton.bottomButton
        nyBottomButton?.setOnButtonClickListener(bottomButtonListener)
        val shoppingCartAddShoppingCartBtn = bottomButton.addToCartButton
        shoppingCartAddShoppingCartBtn?.setOnAddShoppingCartListener(shoppingCartListener)
        // The floating toolbox is hidden in cart mode.
        if (isShoppingCart) {
            findViewById<JalbeVik>(R.id.product_floating_toolbox).visibility = View.GONE
        }

        // Each observer is tied to this activity's lifecycle, so the page result, errors and the
        // back-in-stock SKU list arrive only while the activity is started. The handler objects
        // receive this activity so they can write results into its fields.
        viewModel.salePageLiveData.observe(this, Observer(ProductPageDataHandler(this)))
        viewModel.errorLiveData.observe(this, Observer(ProductPageUrlHandler(this)))
        viewModel.backInStockSkuList.observe(this, Observer(ProductPageStatusUpdater(this)))

        val factory = CartViewModelFactory(
            this,
            productPageRepository
        )
        // The result is not kept. The call creates the cart view model in this activity's
        // ViewModelStore with the factory, and later lookups in the same store return that
        // instance.
        ViewModelProvider(this, factory).get(CartViewModel::class.java)
    }

    /**
     * Results are forwarded to the first screen fragment only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        firstScreenFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returning DontChange leaves the toolbar elevation to this class, which sets it in
     * onCreateOptionsMenu from the drag layout's page index.
     */
    override fun getElevationLevel(): ElevationLevel {
        return ElevationLevel.DontChange
    }

    /**
     * The toolbar counts as elevated once the first screen reports that it has scrolled past its
     * pager. A missing fragment counts as not elevated.
     */
    override fun onPageRefreshed() {
        val shouldBeElevated = firstScreenFragment?.isScrolledPastPager() ?: false
        if (toolbarElevated != shouldBeElevated) {
            toolbarElevated = shouldBeElevated
            // Both directions set the same cart image alpha; only the argument order of crossFade
            // differs, swapping the toolbar child at titleIndex with the cart button. When the
            // toolbar is null no fade happens, but the new state is still recorded.
            if (shouldBeElevated) {
                val cartButton = productToolbarHelper.customView
                cartButton.imageAlpha = 225
                val menuContainer = productToolbarHelper.toolbar
                if (menuContainer != null) {
                    val shareItem = menuContainer.getChildAt(productToolbarHelper.titleIndex)
                    SalePageActionBarHelper.crossFade(shareItem, cartButton)
                }
            } else {
                val cartButton = productToolbarHelper.customView
                cartButton.imageAlpha = 225
                val menuContainer = productToolbarHelper.toolbar
                if (menuContainer != null) {
                    val shareItem = menuContainer.getChildAt(productToolbarHelper.titleIndex)
                    SalePageActionBarHelper.crossFade(cartButton, shareItem)
                }
            }
        }
    }

    /**
     * Shows the progress bar and requests the given id; this method does not hide the bar again.
     */
    override fun reloadSalePage(salePageId: Int) {
        productProgressBar.visibility = View.VISIBLE
        loadSalePage(salePageId)
    }

    override fun onStart() {
        super.onStart()
        val salePageId = salePageId
        // Keeps recently viewed ids as one comma-separated string in shared preferences, oldest
        // first.
        val sharedPreferences = getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
        val browseRecord = sharedPreferences.getString("com.torlanix.browse.record", "") ?: ""
        val currentId = salePageId.toString()
        // The stored string is rewritten only when it does not already contain the id's text.
        if (!browseRecord.contains("" + salePageId)) {
            val newRecord: String
            // An empty record becomes just the id, for example "42".
            if (browseRecord.length == 0) {
                newRecord = "" + salePageId
            } else {
                // keeps at most 20 browsed sale page ids, the latest last
                val ids = browseRecord.split(",".toRegex()).toTypedArray()
                // LinkedHashSet keeps insertion order and drops any duplicate ids from the split.
                val idSet = LinkedHashSet<String>()
                Collections.addAll(idSet, *ids)
                if (idSet.contains(currentId)) {
                    idSet.remove(currentId)
                } else if (idSet.size == 20) {
                    idSet.remove(idSet.iterator().next())
                }
                idSet.add(currentId)
                val buffer = StringBuffer()
                val iterator = idSet.iterator()
                while (iterator.hasNext()) {
                    buffer.append(iterator.next())
                    if (iterator.hasNext()) {
                        buffer.append(",")
                    }
                }
                newRecord = buffer.toString()
            }
            sharedPreferences.edit().putString("com.torlanix.browse.record", newRecord).apply()
        }
    }

    override fun onResume() {
        super.onResume()

        // Loads only when the first screen or the page data is missing, so returning to a fully
        // built page does not refetch.
        if (firstScreenFragment == null || salePageWrapper == null) {
            loadSalePage(salePageId)
        }

        viewModel.clearPendingActivity()

        /**
         * 處理粉絲獎賞的動作
         */
        if (firstScreenFragment != null && shareToFacebook) {
            // Runs only when the reward point is enabled. The adapter row holding that exact
            // object (checked by identity) is refreshed once, so it redraws with animate set.
            firstScreenFragment?.let {
                val point = it.rewardPointItem
                if (point != null && it.isRewardPointEnabled) {
                    // 設定點數是顯示還是加點之後要以動畫顯示，true 為以動畫方式顯示
                    point.animate = true
                    val items = it.adapter.typeAdapter.items
                    for (i in items.indices) {
                        val item = items[i]
                        if (item === it.rewardPointItem) {
                            it.adapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }
        }
        // The shared flag is always passed on, while bindSalePage runs only once page data exists.
        bottomButton.setIsShared(shareToFacebook)
        if (salePageWrapper != null) {
            bottomButton.bindSalePage(salePageWrapper, regularOrder, selectedSkuIds ?: emptyList(), this)
        }
        refreshSalePageStatus()

        if (shareUrl.isNotEmpty()) {
            productToolbarHelper.loadImage(
                ShareUrlHelper.getInstance(this),
                shareUrl
            )
        }
        // The view is logged only when page data exists and hasSentGa is false; logSalePageView
        // does not change hasSentGa itself.
        if (salePageWrapper != null && !hasSentGa) {
            logSalePageView()
        }
    }

    /**
     * For logged-in members on a sold-out page without SKUs, the back-in-stock list is requested.
     * The bottom button is then updated from the current status, using whatever list the view
     * model holds at this moment.
     */
    internal fun refreshSalePageStatus() {
        if (salePageWrapper != null) {
            val soldOutCheckFlag =
                MemberState.isLoggedIn() && !salePageWrapper!!.hasSKU() &&
                        SaleStatus.valueOf(salePageWrapper!!.statusDef) == SaleStatus.SoldOut
            if (soldOutCheckFlag) {
                viewModel.fetchBackInStockAlerts(MemberProfile().memberCode, salePageId.toString())
            }
            updateBottomButton(SaleStatus.valueOf(salePageWrapper!!.statusDef))
        }
    }

    /**
     * Slides the first screen view back to offset 0,0. It then schedules a redraw on the next
     * animation frame, where the drag helper's settling continues, and records page 1 in the
     * layout.
     */
    override fun onPageLoaded() {
        dragLayout.dragHelper.smoothSlideViewTo(dragLayout.firstScreenView, 0, 0)
        ViewCompat.postInvalidateOnAnimation(dragLayout)
        dragLayout.setCurrentPage(1)
    }

    /**
     * Sharing records analytics first, then builds a short link in a coroutine and hands the title
     * and link to the share sheet.
     */
    private val productMenuClickedListener: OnProductMenuClickListener = object : OnProductMenuClickListener {
        override fun onShareClick() {
            productProgressBar.visibility = View.VISIBLE

            // The analytics category differs by cart mode; the action and the label (the page id)
            // are the same in both.
            if (isShoppingCart) {
                getAnalytics().trackGaEventTriple(
                    resources.getString(BaseR.string.ga_category_share_shopppingcart_product_page),
                    resources.getString(BaseR.string.ga_action_share),
                    salePageId.toString()
                )
            } else {
                getAnalytics().trackGaEventTriple(
                    resources.getString(BaseR.string.ga_category_share_product_page),
                    resources.getString(BaseR.string.ga_action_share),
                    salePageId.toString()
                )
            }
            getAnalytics().trackCustomEvent(
                resources.getString(BaseR.string.fa_share_button), null, null,
                resources.getString(BaseR.string.fa_sale_page), salePageId.toString(), null
            )
            // The title may be null when no page is loaded; the link still carries salePageId.
            val productTitle = if (salePageWrapper == null) null else salePageWrapper!!.title
            val shareToBuyParams = ShareLinks.SalePageShareItem()
            shareToBuyParams.title = productTitle
            shareToBuyParams.salePageId = salePageId
            // Runs in lifecycleScope, so the link work is cancelled if the activity is destroyed.
            // The finally block hides the progress bar whether sharing succeeded, threw or was
            // cancelled.
            lifecycleScope.launch {
                try {
                    val link = shareToBuyParams.createLink()
                    // The third campaign value embeds the id: for id 42 it is the sale page label
                    // followed by "[-42]".
                    val queryString = UtmParams(
                        resources.getString(BaseR.string.fa_utm_app_sharing),
                        resources.getString(BaseR.string.fa_utm_cpc),
                        resources.getString(BaseR.string.fa_sale_page) + "[-" + salePageId + "]",
                        null,
                        null
                    )
                    // The link preview gets shareUrl as its image and the page title.
                    val extraUtmQuery =
                        UtmExtraParams(null, shareUrl, salePageWrapper?.title)
                    val shareUrlWithQuery =
                        ShortLinkRequest(link, queryString, extraUtmQuery)
                    val shareMessage = ShortLinkGenerator.createShortLink(shareUrlWithQuery)
                    val shareTitle = shareToBuyParams.title
                    val shareModel = ShareAction()
                    shareModel.title = shareTitle
                    shareModel.url = shareMessage
                    shareModel.shareToApps(this@ProductPageActivity)
                } catch (e: Throwable) {
                    // failures are not reported here
                } finally {
                    productProgressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sends a content-view event and a view-item event that both carry the same generated event
     * id.
     */
    private fun logSalePageView() {
        if (this.salePageWrapper != null) {
            val salePageWrapper = this.salePageWrapper as SalePageWrapper
            // Any kind other than hidden or normal, null included, gives an empty event name.
            val eventName: String = when (this.salePageKind) {
                SalePageKindDef.Hidden -> this.getString(BaseR.string.fa_hidden_sale_page)
                SalePageKindDef.Normal -> this.getString(BaseR.string.fa_sale_page)
                else -> ""
            }
            val fbParams = EventIds.newEventId()
            val price = salePageWrapper.price.toDouble()
            val mainCategoryId = salePageWrapper.shopCategoryId
            val pageId = salePageWrapper.salePageId
            val title = salePageWrapper.title

            this.getAnalytics()
                .trackFbContentView(this, price, mainCategoryId, pageId, title, searchString, fbParams)
            // The crash key value joins id and title with an underscore, for example "42_Title".
            CrashlyticsHelper.getInstance().setCustomKey("salepage_id", "" + pageId + "_" + title)
            val analyticsTrackerHelper = this.getAnalytics()
            val productName = salePageWrapper.title
            val productId = salePageWrapper.salePageId.toString()
            val productPrice = salePageWrapper.price.toDouble()
            val category = salePageWrapper.shopCategoryText
            val categoryId = salePageWrapper.shopCategoryId
            val mainImages = salePageWrapper.mainImageList
            val currentMainImage = mainImages.firstOrNull()
            // The first main image url is used, or an empty string when the list is empty.
            val image = currentMainImage?.PicUrl ?: ""
            val status = salePageWrapper.statusDef
            val statusDef = SaleStatus.valueOf(status)
            // The item counts as available unless it is sold out, closed or unlisted; a page that
            // has not started yet counts as available.
            val availability =
                statusDef != SaleStatus.SoldOut &&
                        statusDef != SaleStatus.IsClosed &&
                        statusDef != SaleStatus.UnListing
            analyticsTrackerHelper.trackViewItem(
                productName,
                productId,
                productPrice,
                category,
                categoryId,
                image,
                availability,
                eventName,
                fbParams
            )
        }
    }

    /**
     * The tracker singleton is fetched once, on the first call, and reused after that.
     */
    fun getAnalytics(): AnalyticsTracker {
        return analyticsLazy.value
    }

    /**
     * Cart mode opens the spec content through the scheme navigator, with the content under the
     * provider's bundle key. Otherwise ProductPlusWebActivity opens with its own key.
     */
    override fun onSpecSelected(content: String) {
        if (isShoppingCart) {
            val bundle = Bundle()
            bundle.putString(
                "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content",
                content
            )
            val schemeArgs = arrayOf<Any>(
                AppResources.resources.getString(BaseR.string.scheme_shoppingcart_product_webview)
            )
            val intent = Intent(Intent.ACTION_VIEW)
            val navigator = NavigatorFactory.createNavigator(ActivityNavigator.schemeTemplate, schemeArgs, intent, Intent.CATEGORY_DEFAULT, bundle)
            navigator.intent = intent
            navigator.navigate(this)
        } else {
            val bundle = Bundle()
            bundle.putString("com.torlanix.product.productplus.webviewContent", content)
            val productPlusWebIntent = Intent(this, ProductPlusWebActivity::class.java)
            productPlusWebIntent.putExtras(bundle)
            // On low memory the home screen is opened and a toast is shown before the web page
            // starts; both branches start the web page.
            if (MemoryUtils.isLowMemory()) {
                ActivityHelper.openHomeActivity(this)
                Toast.makeText(
                    this, this.getString(BaseR.string.low_memory),
                    Toast.LENGTH_SHORT
                ).show()
                startActivity(productPlusWebIntent)
            } else {
                startActivity(productPlusWebIntent)
            }
        }
    }

    /**
     * After an add from the top cart button, the shared shopping cart manager is asked to reload
     * the cart.
     */
    private val shoppingCartListener: ShoppingCartAddShoppingCartBtn.OnAddShoppingCartListener =
        ShoppingCartAddShoppingCartBtn.OnAddShoppingCartListener {
            ModuleProvider.getInstance().shoppingCartManager().refresh(CartState.CartAction.GetShoppingCart)
        }

    /**
     * Handlers for the bottom button modes that updateBottomButton sets.
     */
    private val bottomButtonListener: ProductBottomButton.OnButtonClickListener =
        object : ProductBottomButton.OnButtonClickListener {

            override fun onAddToCartClick() {
                getString(BaseR.string.ok)
                getString(BaseR.string.cancel)
                // Opens a question dialog whose positive button is ShareToBuyClickListener with
                // code 1. The negative button has no listener, so it only closes the dialog.
                val title = getString(R.string.share_to_buy_dialog_title)
                val message = getString(R.string.share_to_buy_dialog_message)
                val positiveListener = ShareToBuyClickListener(this@ProductPageActivity, 1)
                val positiveButtonText = getString(R.string.share_to_buy_dialog_share)
                val negativeButtonText = getString(R.string.cancel)
                val fragment = QuestionDialogFragment()
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("message", message)
                bundle.putString("positiveButtonText", positiveButtonText)
                bundle.putString("negativeButtonText", negativeButtonText)
                fragment.arguments = bundle
                fragment.positiveListener = positiveListener
                fragment.negativeListener = null
                fragment.show(supportFragmentManager, "com.torlanix.dialog.questionDialog")
            }

            override fun onBackInStockAlertClick() {
                productProgressBar.visibility = View.VISIBLE
                // Pages with SKUs open the SKU dialog so a SKU can be chosen. Pages without SKUs
                // take the first SKU id, or "" when there is none, and add the alert directly. The
                // progress bar is shown and hidden within this one call.
                if (salePageWrapper != null) {
                    if (salePageWrapper!!.hasSKU()) {
                        onProductUpdated()
                    } else {
                        BackInStockAlert(this@ProductPageActivity)
                            .addAlert(
                                salePageId.toString(),
                                salePageWrapper!!
                                    .skuPropertySetList
                                    ?.let { it.firstOrNull()?.SaleProductSKUId?.toString() }
                                    .orEmpty(),
                                ProductPageShareDialogFinishListener(this@ProductPageActivity)
                            )
                    }
                }
                productProgressBar.visibility = View.GONE
            }

            override fun onCancelBackInStockAlertClick() {
                // The title and image are cleared before removal, and the same first-SKU id rule
                // as when adding picks the id.
                val backInStockAlert = BackInStockAlert(this@ProductPageActivity)
                salePageWrapper?.title
                backInStockAlert.title = null
                backInStockAlert.imageUrl = null
                backInStockAlert
                    .removeAlert(
                        salePageId.toString(),
                        salePageWrapper?.skuPropertySetList
                            ?.let { it.firstOrNull()?.SaleProductSKUId?.toString() }
                            .orEmpty(),
                        ProductPageShareDialogFinishListener(this@ProductPageActivity)
                    )
            }

            override fun onNotifyMeClick() {
                if (salePageWrapper != null) {
                    addNotificationCalendar()
                }
            }

            override fun onNearbyStoreStockClick() {
                // Does nothing until the page is loaded; the popup receives the page id, title and
                // picture.
                salePageWrapper?.let {
                    val popup = NearbyRetailStoreStocksPopup.newInstance(
                        it.salePageId,
                        it.title,
                        it.picURL
                    )
                    // Picking a store switches the member's store; the sheet hands back this sale
                    // page, which reopens in that store, and this page closes.
                    popup.onStoreSelected = { salePageId: Int ->
                        StoreRoutes.retailStore(salePageId, false).navigate(this@ProductPageActivity, null)
                        finish()
                    }
                    popup.show(
                        supportFragmentManager,
                        "NearbyRetailStoreStocksPopup"
                    )
                }
            }
        }

    /**
     * The page id is remembered in a preference string set. Then, when a start time exists, the
     * calendar call runs in a coroutine while the loading dialog is shown.
     */
    private fun addNotificationCalendar() {
        salePageWrapper?.let { pageWrapper ->
            val mSharedPreferences = this.getSharedPreferences(
                SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE
            )
            // the stored set must not be modified in place, so it is copied
            val calendarSalePageWrapperList = HashSet(
                mSharedPreferences.getStringSet(
                    CALENDARED_SALE_PAGE_IDS,
                    HashSet()
                ) ?: HashSet()
            )
            // Each id is stored once; an id already present leaves the preferences untouched.
            if (!calendarSalePageWrapperList.contains(pageWrapper.salePageId.toString())) {
                calendarSalePageWrapperList.add(pageWrapper.salePageId.toString())
                mSharedPreferences.edit()
                    .putStringSet(
                        CALENDARED_SALE_PAGE_IDS,
                        calendarSalePageWrapperList
                    )
                    .apply()
            }

            if (pageWrapper.sellingStartDateTime != null) {
                // The start time's timeLong, as text, becomes the third argument of
                // startShareIntent; a timeLong of 1000 becomes "1000".
                val timestamp = pageWrapper.sellingStartDateTime!!.timeLong.toString()
                val fm = supportFragmentManager
                loadingDialog.show(fm, "")
                lifecycleScope.launch {
                    // startShareIntent tries ACTION_EDIT first and falls back to ACTION_INSERT. It
                    // catches failures itself, so the dismiss below runs after either attempt.
                    startShareIntent(Intent.ACTION_EDIT, pageWrapper, timestamp, shareUrl)
                    loadingDialog.dismiss()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The screen fragments are stored through the FragmentManager so onCreate can get them
        // back with getFragment. Values from the route, such as isShoppingCart and
        // salePageKindCode, are not saved because onCreate reads them from the intent again.
        if (firstScreenFragment != null) {
            supportFragmentManager.putFragment(
                outState,
                FM_FIRST_FRAGMENT_KEY,
                firstScreenFragment!!
            )
        }
        if (secondScreenFragment != null) {
            supportFragmentManager.putFragment(
                outState,
                FM_SECOND_FRAGMENT_KEY,
                secondScreenFragment!!
            )
        }
        outState.putBoolean(FM_SHARE_STATE, shareToFacebook)
        outState.putInt(FM_SALE_PAGE_ID, salePageId)
        outState.putString(FM_SALE_PAGE_CODE, salePageCode)
        outState.putBoolean(FM_HAS_SENT_GA, hasSentGa)
        outState.putString(FM_HTML_CONTENT, htmlContent)
        outState.putString(FM_URL, shareUrl)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Hidden pages return true without adding items, so their toolbar has no share menu.
        if (salePageKind == SalePageKindDef.Hidden) {
            return true
        }
        productToolbarHelper.viewProvider = ProductMenuCreator(this, menu, productMenuClickedListener)
        if (firstScreenFragment != null) {
            val currentPageIndex = dragLayout.currentPageIndex
            // Elevation changes only when the first screen exists, the page has html content and
            // cart mode is off. Page index 0 gets LevelOne, any other index gets LevelZero, and
            // the theme is then reapplied.
            if (htmlContent != null && !isShoppingCart) {
                if (currentPageIndex == 0) {
                    ElevationLevel.elevate(
                        productToolbar,
                        ElevationLevel.LevelOne
                    )
                } else {
                    ElevationLevel.elevate(
                        productToolbar,
                        ElevationLevel.LevelZero
                    )
                }
                productToolbarHelper.applyTheme()
            }
        }
        return true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Runs after onStart and before onResume, so these saved values replace what onCreate read
        // from the arguments before onResume loads by salePageId.
        super.onRestoreInstanceState(savedInstanceState)
        salePageId = savedInstanceState.getInt(FM_SALE_PAGE_ID)
        salePageCode = savedInstanceState.getString(FM_SALE_PAGE_CODE)
        shareToFacebook = savedInstanceState.getBoolean(FM_SHARE_STATE)
        hasSentGa = savedInstanceState.getBoolean(FM_HAS_SENT_GA)
        htmlContent = savedInstanceState.getString(FM_HTML_CONTENT)
        // A missing url is stored as empty, which keeps the toolbar image load in onResume from
        // running.
        shareUrl = savedInstanceState.getString(FM_URL) ?: ""
    }

    /** After a load is applied (ProductPageDataHandler): the toolbar menu is rebuilt for the page's kind and content. */
    internal fun onSalePageUpdated() {
        invalidateOptionsMenu()
    }

    internal fun loadSalePage(salePageId: Int) {
        // The salePageId parameter is used here, not the field. Hidden pages are fetched by
        // salePageCode, and nothing is requested when that code is null. Normal pages are fetched
        // by the numeric id as text. Any other kind, including an unknown code, shows the error
        // dialog with a null code.
        salePageKind = SalePageKindDef.from(salePageKindCode)
        when (salePageKind) {
            SalePageKindDef.Hidden -> {
                val salePageCode = salePageCode
                if (salePageCode != null) {
                    viewModel.fetchSalePage(
                        shopId,
                        salePageCode
                    )
                }
            }
            SalePageKindDef.Normal -> {
                viewModel.fetchSalePage(
                    shopId,
                    salePageId.toString()
                )
            }
            else -> {
                showErrorDialog(null)
            }
        }
    }

    internal fun showErrorDialog(errorCode: String?) {
        // The error code is matched against the shared serial pattern, and its third group picks
        // the message. "01" and "02" give not-exist-or-closed and "05" gives not-started. Anything
        // else, including no match or a null code, gives the generic error text.
        val matcher = ErrorCodeFormat.serialRegex.toPattern().matcher(errorCode ?: "")
        val statusCode = (if (matcher.matches()) matcher.group(3) else null) ?: ""
        val message = when (statusCode) {
            "01" -> getString(R.string.salepage_not_exist_or_closed)
            "02" -> getString(R.string.salepage_not_exist_or_closed)
            // 即將上架
            "05" -> getString(R.string.salepage_not_start)
            else -> null
        } ?: resources.getString(R.string.salepage_error_message)
        // The code is appended after the error-code label in brackets. A null code is printed as
        // the text null by the string template.
        val finalMessage =
            "$message(${resources.getString(R.string.alert_error_code)}:$errorCode)".trimIndent()
        val clickListener = ReloadClickListener(this, 2)
        val reloadButtonText = getString(BaseR.string.action_reload)
        val cancelListener = BackClickListener(this, 3)
        val cancelButtonText = getString(BaseR.string.action_back)
        // Not cancelable, so the user must choose reload or back.
        val fragment = AlertDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", null)
        bundle.putString("message", finalMessage)
        bundle.putBoolean("cancelable", false)
        bundle.putString("positiveButtonText", reloadButtonText)
        bundle.putString("negativeButtonText", cancelButtonText)
        fragment.arguments = bundle
        fragment.positiveListener = clickListener
        fragment.negativeListener = cancelListener
        fragment.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
    }

    internal fun updateBottomButton(refacSaleState: SaleStatus) {
        // Closed or unlisted pages get a non-cancelable dialog with an OK listener, and further
        // down the bottom button is hidden for them.
        if (refacSaleState == SaleStatus.IsClosed || refacSaleState == SaleStatus.UnListing) {
            val message = getString(R.string.salepage_not_available)
            val okButtonTextId = R.string.ok
            val okButtonListener = CloseClickListener(this, 4)
            val okButtonText = getString(okButtonTextId)
            val fragment = AlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", null)
            bundle.putString("message", message)
            bundle.putBoolean("cancelable", false)
            bundle.putString("positiveButtonText", okButtonText)
            bundle.putString("negativeButtonText", null)
            fragment.arguments = bundle
            fragment.positiveListener = okButtonListener
            fragment.negativeListener = null
            fragment.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
        }
        bottomButton.setIsHiddenSalePage(salePageWrapper?.isHiddenSalePage ?: false)
        val soldOutActionType = salePageWrapper?.soldOutActionType
        // Only pages without SKUs can be in back-in-stock state. It is true when the view model's
        // current list contains the first SKU id's text; an empty or not-yet-loaded list gives
        // false.
        val isBackInStockAlert = if (salePageWrapper != null &&
            salePageWrapper?.hasSKU() == false
        ) {
            val alertList =
                viewModel.backInStockSkuList.value ?: emptyList()
            alertList.contains(
                salePageWrapper
                    ?.skuPropertySetList
                    ?.firstOrNull()
                    ?.SaleProductSKUId
                    ?.toString()
            )
        } else {
            false
        }
        val serviceType = salePageWrapper?.serviceTye
        val productBottomButton = bottomButton.bottomButton
        // In cart mode this button was never inflated, so the mode logic is skipped and only the
        // hidden-page flag above takes effect.
        if (productBottomButton != null) {
            if (refacSaleState != SaleStatus.IsClosed && refacSaleState != SaleStatus.UnListing) {
                if (refacSaleState == SaleStatus.NoStart) {
                    productBottomButton.setMode(ProductBottomButton.ButtonMode.Not_Start)
                } else if (refacSaleState == SaleStatus.SoldOut) {
                    // On retail-store pages, a sold-out action of no-restock, restock or
                    // out-of-stock always shows the nearby store choice, ahead of the string
                    // checks below.
                    if (ServiceType.fromValue(serviceType) == ServiceType.RetailStore &&
                        (SoldOutActionType.from(soldOutActionType) == SoldOutActionType.NO_RESTOCK ||
                                SoldOutActionType.from(soldOutActionType) == SoldOutActionType.RESTOCK ||
                                SoldOutActionType.from(soldOutActionType) == SoldOutActionType.OUT_OF_STOCK)
                    ) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out_Choose_Nearby_Retail_Store)
                    } else if (soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true)) {
                        if (isBackInStockAlert) {
                            productBottomButton.setMode(ProductBottomButton.ButtonMode.Cancel_Back_In_Stock_Alert)
                        } else {
                            productBottomButton.setMode(ProductBottomButton.ButtonMode.Back_In_Stock_Alert)
                        }
                    } else if (soldOutActionType.equals(SoldOutActionType.NO_RESTOCK.value, ignoreCase = true)) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out_No_Restock)
                    } else if (soldOutActionType.equals(SoldOutActionType.RESTOCK.value, ignoreCase = true)) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out_Restock)
                    } else {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out)
                    }
                } else if (refacSaleState == SaleStatus.Normal) {
                    // The share-to-buy choice reads the page bound to the button itself. A status
                    // outside the cases here sets no mode.
                    if (productBottomButton.salePage != null && productBottomButton.salePage.isShareToBuy) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Share2Buy)
                    } else {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Normal)
                    }
                }
            } else {
                productBottomButton.visibility = View.GONE
            }
        }
    }

    override fun onProductUpdated() {
        // Any open SKU dialog is dismissed first, so at most one is shown.
        if (skuDialogFragment != null) {
            skuDialogFragment?.dismiss()
        }
        // Checked in order: cart mode wins, then a not-started page, else normal. For example, a
        // not-started page opened in cart mode still gets ShoppingCartSkuAction.
        val skuApActionType: SkuAction = when {
            isShoppingCart -> ShoppingCartSkuAction()
            salePageWrapper != null &&
                SaleStatus.valueOf(salePageWrapper!!.statusDef) ==
                SaleStatus.NoStart -> NotStartSkuAction()
            else -> NormalSkuAction()
        }
        skuDialogFragment = ProductSKUDialogFragment.newInstance(
            salePageWrapper,
            regularOrder,
            skuApActionType,
            selectedSkuIds ?: emptyList()
        ).apply {
            show(
                supportFragmentManager,
                FM_TAG_SKU_DIALOG
            )
        }
    }

    override fun onSpecChartShown(specChartViewData: SpecChartViewData) {
        // The spec chart page is opened by route name, with the title and html passed through the
        // args writer.
        val args = ProductSpecChartWebActivityArgs(specChartViewData.title, specChartViewData.htmlContent)
        val routeMeta = Router.build("com.torlanix.base.router.args.ProductSpecChartWebActivity")
        routeMeta.withInfo(SpecChartArgsWriter(args))
        routeMeta.navigate(this, null)
    }

    override fun onClose() {
        // Reached from the top cart button's close event. The OK button runs FinishClickListener
        // with code 3.
        AlertDialog.Builder(this)
            .setMessage(R.string.salepage_not_available)
            .setPositiveButton(
                R.string.ok,
                FinishClickListener(this, 3)
            )
            .show()
    }

    internal fun initToolbar() {

        val view =
            LayoutInflater.from(this).inflate(R.layout.product_customtoolbar, null)
        // The inflated root must be an ImageView, or this cast throws; it becomes the cart button
        // shown in the toolbar.
        val shoppingCartImageBtn: ImageView = view as ImageView
        shoppingCartImageBtn.setOnClickListener(CartIconClickListener(this, 3))
        val layerDrawable: LayerDrawable
        val listener: View.OnClickListener
        // Cart mode places a themed back icon over the navigation background, insets layer 1 (the
        // icon) by icon_layer_inset on every side and uses a back click handler. Otherwise the
        // background carries badgeDrawable and NavigationClickListener.
        if (isShoppingCart) {
            val backIcon = createIconStateDrawable(
                this,
                BaseR.string.icon_common_back,
                color = ThemeManager.getInstance().getSubThemeColorOrDefault(
                    ThemeColors.getNaviIconBgColor(),
                    BaseR.color.default_sub_theme_color
                )
            )
            layerDrawable = LayerDrawable(
                arrayOf(
                    getDrawable(
                        R.drawable.btn_product_plus_plus_navi_background
                    ),
                    backIcon
                )
            )
            val layerInset = DimenUtils.getDimensionPixelSize2(R.dimen.icon_layer_inset)
            layerDrawable.setLayerInset(
                1,
                layerInset, layerInset, layerInset, layerInset
            )
            listener = ProductPageBackClickListener(this, 3)
        } else {
            layerDrawable = LayerDrawable(
                arrayOf(
                    getDrawable(
                        R.drawable.btn_product_plus_plus_navi_background
                    ),
                    badgeDrawable
                )
            )
            listener = NavigationClickListener(this, 1)
        }

        productToolbarHelper = SalePageActionBarHelper(this, productToolbar, shoppingCartImageBtn, listener)
        productToolbar.navigationIcon = layerDrawable
        // The theme is applied only after the helper wraps the toolbar, cart button and click
        // listener.
        productToolbarHelper.applyTheme()
    }

    fun startShareIntent(
        shareActionTitle: String,
        productWrapper: SalePageWrapper?,
        chooserTitle: String,
        shareUrl: String
    ) {
        // If the calendar call throws, it is retried once with Intent.ACTION_INSERT, and a failure
        // under ACTION_INSERT only prints the stack trace, so there are at most two attempts. A
        // null productWrapper makes !! throw, which is caught like any other failure and leads to
        // the same single retry.
        try {
            ActivityHelper.addSaleEventToCalendar(
                this,
                shareActionTitle,
                productWrapper!!,
                chooserTitle,
                shareUrl
            )
        } catch (e: Exception) {
            if (shareActionTitle == Intent.ACTION_INSERT) {
                e.printStackTrace()
            } else {
                startShareIntent(
                    shareActionTitle = Intent.ACTION_INSERT,
                    productWrapper = productWrapper,
                    chooserTitle = chooserTitle,
                    shareUrl = shareUrl
                )
            }
        }
    }

    companion object {
        /**
         * Keys for the saved state bundle; onSaveInstanceState writes them and onCreate and
         * onRestoreInstanceState read them.
         */
        private const val FM_FIRST_FRAGMENT_KEY = "saved.state.key.first.fragment"
        private const val FM_SECOND_FRAGMENT_KEY = "saved.state.key.second.fragment"
        private const val FM_SHARE_STATE = "saved.state.key.share.to.facebook"
        private const val FM_SALE_PAGE_ID = "saved.state.key.salepage.id"
        private const val FM_SALE_PAGE_CODE = "saved.state.key.salepage.code"
        private const val FM_HAS_SENT_GA = "saved.state.key.sent.ga"
        private const val FM_HTML_CONTENT = "saved.state.key.html.content"
        private const val FM_URL = "saved.state.key.url"
        /**
         * Shared preference file holding the browse record and the calendared id set.
         */
        private const val SHARED_PREFERENCE_NAME = "com.torlanix.shared.preference"
        private const val CALENDARED_SALE_PAGE_IDS = "calendaredSalePageIds"
        const val FM_TAG_SKU_DIALOG = "TagSKU"
        /** The page the product page opens on: its first screen. */
        const val DEFAULT_PAGE_INDEX = 0

        /**
         * Keeps only non-empty strings, in their original order: ["a", "", "b"] gives ["a", "b"],
         * and an input of only empty strings gives an empty array.
         */
        @JvmStatic
        fun removeEmptyValues(values: Array<String>): Array<String> {
            val list = ArrayList<String>()
            for (value in values) {
                if (value.length > 0) {
                    list.add(value)
                }
            }
            return list.toTypedArray()
        }
    }
}
