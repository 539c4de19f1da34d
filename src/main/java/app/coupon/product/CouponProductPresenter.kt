/*
 * Drives a coupon's product page. It loads the member's collection ids and then the coupon detail,
 * turns them into a Coupon2 through the service, and from that decides whether to collect the
 * coupon, show it as collected, or load its categories. Product pages are then fetched per
 * category. Results go to an optional view, and every Rx subscription is added to the shared
 * disposable bag. Three failure flags together decide whether updateActionButtons offers a refresh
 * or a login dialog.
 */
package app.coupon.product

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.coupon4.ECouponTypeMapper
import app.dynamiclink.AnalyticsInfo
import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import app.errorhandling.DisposableBag
import coupontype.GiftCouponType
import app.link.ShareTextBuilder
import app.resources.R
import app.salepage.SalePage2
import app.settings.CouponType2
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.GetCouponDetailException
import vallelor.Coupon2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * couponId is used in every repo call. memberId is used only for the detail request. fromSource is
 * compared against two fixed source strings that change which views are shown.
 */
class CouponProductPresenter(
        val manager: CouponService,
        val compositeDisposableHelper: DisposableBag,
        val fromSource: String?,
        val couponId: Long,
        val memberId: Long,
        val repo: CouponMainRepo
) {
    /**
     * Every call on the view uses a safe call, so results that arrive with no view attached are
     * dropped, but flags and the coupon field are still updated.
     */
    internal var view: CouponProductView? = null

    /**
     * Read together with the two private failure flags; any one of the three being true makes
     * updateActionButtons ask for a refresh.
     */
    var hasError = false
    /**
     * Set false when a product page loads and true when its request errors.
     */
    private var productLoadFailed = false
    /**
     * Set false on a detail success or an EMPTY detail error, and true on any error other than
     * EMPTY or MESSAGE.
     */
    private var detailLoadFailed = false

    /**
     * Starts as a PRE_LOAD placeholder, so isNonProcessed stays true until handleCouponResult
     * replaces it with the converted coupon.
     */
    var coupon = Coupon2.CouponBuilder().apply { status = Coupon2.CouponStatus.PRE_LOAD }.build()

    /**
     * The job used in [triggerShare].
     */
    private val job = lazy { Job() }

    /**
     * Example: if the detail loaded but the last product page failed, productLoadFailed alone
     * still routes to onRefresh instead of showLoginDialog.
     */
    @VisibleForTesting
    fun updateActionButtons() {
        if (detailLoadFailed || hasError || productLoadFailed) {
            view?.onRefresh()
        } else {
            view?.showLoginDialog()
        }
    }

    /**
     * Collection ids are fetched first so they can be shown and handed to CouponDetailFunction
     * along with this presenter. isCollect is passed through to handleCouponResult, with category
     * loading turned on.
     */
    fun loadCouponDetail(isCollect: Boolean) {
        view?.showLoading()
        repo.getMemberCollectionIds()
                .flatMap { memberCollectionIds: List<String> ->
                    view?.showMemberCollectionIds(memberCollectionIds)
                    repo.getECouponDetail(couponId, memberId)
                            .flatMap(Function(CouponDetailFunction(this, memberCollectionIds)))
                }
                .subscribe(
                        { result: CouponLoadResult ->
                            detailLoadFailed = false
                            updateActionButtons()
                            handleCouponResult(this, result, true, isCollect)
                        }
                ) { t: Throwable? ->
                    if (t is GetCouponDetailException && t.type == GetCouponDetailException.ErrorType.EMPTY) {
                        detailLoadFailed = false
                        updateActionButtons()
                        view?.showCouponList()
                    } else if (t is GetCouponDetailException && t.type == GetCouponDetailException.ErrorType.MESSAGE) {
                        view?.showMessage(t.errorMessage.orEmpty())
                    } else {
                        detailLoadFailed = true
                        updateActionButtons()
                    }
                    // The dialog is dismissed on every error branch. On success, dismissal depends
                    // on which path handleCouponResult takes.
                    view?.dismissDialog()
                }.let { compositeDisposableHelper.addDisposable(it) }
    }

    fun collectCoupon(coupon: Coupon2) {
        view?.hideCategory()
        // If the mapper returns null for the coupon's type, collection falls back to the plain
        // ECOUPON type.
        val type = ECouponTypeMapper.toCouponType(coupon.type)
                ?: CouponType2.ECOUPON
        // The request uses the presenter's couponId field, not an id read from the passed coupon.
        repo.collectECoupon(couponId, coupon.isFirstDownload(), type)
                .flatMapSingle(Function { message: String ->
                    if (message != "") {
                        view?.showToast(message)
                    }
                    // After collecting, only the collection ids are reloaded, and
                    // MemberCollectionIdsFunction builds the next CouponLoadResult from them.
                    repo.getMemberCollectionIds()
                            .flatMap(Function(MemberCollectionIdsFunction(this)))
                })
                .subscribe(Consumer (
                        fun(result: CouponLoadResult){
                            // isCollect is false here, so handleCouponResult cannot call
                            // collectCoupon again and start a collect loop. isLoadCategory is
                            // false, so categories are not reloaded.
                            handleCouponResult(this,result,false,false)
                            view?.hideEmptyView()
                            view?.showEmptyView()
                            view?.dismissDialog()
                        }
                ),
                        Consumer(
                                fun(t: Throwable){
                                    // Only CollectCouponException gets a specific error display.
                                    // Any other error just shows the empty view.
                                    if (t is CollectCouponException) {
                                        view?.showCollectError(t)
                                    }
                                    view?.showEmptyView()
                                    view?.dismissDialog()
                                })
                ).let { compositeDisposableHelper.addDisposable(it) }
    }

    /** The category that the list is narrowed to (0: all of the coupon's products). */
    var categoryId = 0

    /** Narrows the list to a category, from its first page. */
    fun selectCategory(categoryId: Int) {
        // The field is set before loading because loadProductList reads categoryId from the
        // presenter. The call uses the defaults: page 0, PAGE_SIZE items, sort 0.
        this.categoryId = categoryId
        loadProductList()
    }

    fun loadProductList(pageIndex: Int = 0, pageSize: Int = PAGE_SIZE, sortType: Int = 0, isSingleResult: Boolean = false) {
        view?.showLoading()
        repo.loadProductList(couponId, categoryId, pageIndex, pageSize, sortType)
                .subscribe(
                        Consumer(
                                fun (productList: ECouponProductList?){
                                    // A null response or a null product list becomes an empty
                                    // list. Missing optional fields take fixed defaults: Price
                                    // display, zero pairs price, 0 points, and no tags or
                                    // promotions.
                                    val list: List<SalePage2> = productList?.productList?.map { product ->
                                        SalePage2(
                                                product.salePageId,
                                                product.title,
                                                product.price,
                                                false,
                                                product.picList,
                                                product.picUrl,
                                                product.suggestPrice,
                                                product.isSoldOut,
                                                product.soldOutActionType,
                                                product.priceDisplayType ?: PriceDisplayType.Price,
                                                product.pairsPrice ?: BigDecimal.ZERO,
                                                product.pairsPoints ?: 0,
                                                product.displayTags ?: emptyList(),
                                                product.promotionPriceList?.map { PricePromotion.from(it) } ?: emptyList(),
                                                product.isRestricted
                                        )
                                    } ?: emptyList()
                                    // Products are listed only when the current coupon is not
                                    // collectable and the page has items or isSingleResult is set.
                                    // An empty page without isSingleResult shows the collected
                                    // state instead. Before the detail arrives, this check sees
                                    // the PRE_LOAD placeholder.
                                    if (list.isNotEmpty() || isSingleResult) {
                                        if (!isCollectable(coupon)) {
                                            view?.showCollections(list, isSingleResult)
                                        } else {
                                            view?.showCouponCollected(coupon)
                                        }
                                    } else {
                                        view?.showCouponCollected(coupon)
                                    }
                                    // The count falls back to 0 when the response is null.
                                    view?.setCouponCount(productList?.totalCount ?: 0)
                                    productLoadFailed = false
                                    updateActionButtons()
                                    view?.dismissDialog()
                                }),
                        Consumer (
                                fun (t: Throwable){
                                    productLoadFailed = true
                                    updateActionButtons()
                                    view?.dismissDialog()
                                })
                ).let { compositeDisposableHelper.addDisposable(it) }
    }

    /**
     * The couponId parameter shadows the field and is used only in the campaign tag. For example,
     * id 42 gives the campaign string plus "[-42]".
     */
    fun triggerShare(context: Context, description: String, link: String, couponId: Long) {
        view?.hideLoading()

        // Every share reuses the one lazily created job. The short link is built on IO, and the
        // view and share sheet are used only on Main.
        CoroutineScope(job.value + Dispatchers.IO).launch {
            try {
                val parameters = DynamicLinkParameters(
                        targetUrl = link,
                        analyticsInfo = AnalyticsInfo(
                                source = context.getString(R.string.fa_utm_app_sharing),
                                medium = context.getString(R.string.fa_utm_cpc),
                                campaign = context.getString(R.string.fa_coupon_detail) + "[-$couponId]"
                        ))

                val shortUrl = DynamicLinkCreator.createShortLink(parameters)

                // An exception in this Main block is also caught below, so onShareLinkCreated is
                // skipped if link creation fails.
                withContext(Dispatchers.Main) {
                    view?.onShareLinkCreated()
                    ShareTextBuilder().apply {
                        this.title = description
                        this.url = shortUrl
                        shareToApps(context)
                    }
                }
            } catch (e: Exception) {
                // Sharing failures are ignored.
            }
        }
    }

    private fun handleCouponResult(ecouponPageModel: CouponProductPresenter, couponLoadResult: CouponLoadResult, isLoadCategory: Boolean, isCollect: Boolean) {
        // Each conversion uses the current time, so the resulting status can change between
        // reloads of the same detail.
        val coupon = manager.convert(couponLoadResult.detail , couponLoadResult.memberStatus, Date(), fromSource, null, null , couponLoadResult.memberCollectionIds)
        // The collect button's enabled state is updated only for the gift type, compared without
        // regard to case.
        if ("gift".equals(coupon.type, ignoreCase = true)) {
            view?.setCollectEnabled(coupon.isCollectEnabled())
        }
        // Callers pass this presenter, so this assignment replaces the placeholder that
        // isCollectable and loadProductList read later.
        ecouponPageModel.coupon = coupon
        view?.showCoupon(coupon)
        if (!CouponService.isExcludedType(coupon.type) && !coupon.isUsed()) {
            val couponCode = coupon.type
            // Detail loading is shown for unused, non-excluded product, gift-code or store
            // coupons, unless the page was opened from the shopping cart.
            if ((CouponService.isProductType(couponCode) || couponCode.lowercase().equals(GiftCouponType.CODE.getTypeDef()) || CouponService.isStoreType(couponCode))
                    && fromSource != "arg_from_shopping_cart_ecoupon") {
                view?.showDetailLoading()
            }
        }
        if (fromSource == "arg_from_shopping_cart_ecoupon" || fromSource == "arg_from_point_exchange") {
            view?.showNoCategory()
        } else {
            view?.onCouponRedeemed(coupon)
        }
        if (isCollect) {
            val couponStatus = coupon.status
            // Because && binds tighter than ||, this reads: a coupon that is not a first download
            // and not COLLECTED, or a first-download coupon whose status is none of
            // BEFORE_USE_TIME, AFTER_COLLECT_TIME and COLLECTED.
            if (couponStatus != Coupon2.CouponStatus.COLLECTED && !coupon.isFirstDownload() || coupon.isFirstDownload() && couponStatus != Coupon2.CouponStatus.BEFORE_USE_TIME && couponStatus != Coupon2.CouponStatus.AFTER_COLLECT_TIME && couponStatus != Coupon2.CouponStatus.COLLECTED) {
                // When a first-download coupon can auto-draw, the flag is cleared and the method
                // returns early. That skips the collect call and the collected or category
                // handling below.
                if (coupon.isFirstDownload() && repo.promotionSharePreferenceHelper.canAutoDraw) {
                    repo.promotionSharePreferenceHelper.setAutoDrawState(false)
                    return
                }
                // Collection runs asynchronously, so the block below still works with the coupon
                // as it was before collecting.
                collectCoupon(coupon)
            }
        }
        // A collectable coupon ends in the collected or empty-category state and closes the
        // dialog. Otherwise categories load only when the caller asked for them, which only the
        // detail path does.
        if (isCollectable(coupon)) {
            view?.showCouponCollected(coupon)
            view?.showCategoryEmpty()
            view?.dismissDialog()
        } else if (isLoadCategory) {
            view?.showLoading()
            repo.loadCategoryList(couponId)
                    .flatMap(Function(CategoryListFunction(ecouponPageModel)))
                    .subscribe(Consumer(ErrorRetryFunction(ecouponPageModel)), Consumer(CouponLoadErrorFunction(ecouponPageModel))).let { compositeDisposableHelper.addDisposable(it) }
        }
    }

    /**
     * True only when collecting is allowed and the coupon is not already collected. Callers show
     * the collected view in that case instead of the product list.
     */
    fun isCollectable(coupon: Coupon2): Boolean {
        return coupon.canCollect && !coupon.isCollected
    }

    companion object {
        /** A page of products asked for without a size (the first page after the categories load). */
        const val PAGE_SIZE = 20

        /** The coupon is still the placeholder the page starts with: its detail has not been handled yet. */
        fun isNonProcessed(coupon: Coupon2): Boolean = coupon.status == Coupon2.CouponStatus.PRE_LOAD
    }

    /**
     * Holds the collection ids fetched before the detail, so handleCouponResult can pass them to
     * convert alongside the detail and member status.
     */
    class CouponLoadResult(val detail: ECouponDetail,
                           val memberStatus: ECouponMemberECouponStatusList,
                           val memberCollectionIds: List<String>)
}
