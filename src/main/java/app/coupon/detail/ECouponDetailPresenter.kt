/*
 * Runs the e-coupon detail page for one coupon id and shop. dismissPanel loads the page, and the
 * other methods collect, exchange or refund the coupon through the repo and API services. The load
 * zips five requests and passes the combined DetailData through store-name, location and gift-sale
 * steps. It then converts the result into a Coupon2 for the view. The kept DetailData backs
 * isExchangeable and getPointBalance. Every subscription goes into the shared DisposableBag, and
 * results or failures reach the view as dialogs or as its progress, empty or error child.
 */
package app.coupon.detail

import android.content.Context
import android.view.View
import app.settings.CouponCenterPrefs
import app.settings.CouponType2
import app.settings.AppConfig as ShopSettings
import app.coupon.repo.ResultMapFunction as ExchangeMapAdapter
import app.coupon.repo.ExchangeResultMapper
import app.coupon.repo.TotalBalancePointMapper as LoyaltyPointMapper
import app.coupon.repo.BigDecimalOrListFunction as PointMapAdapter
import app.coupon.repo.RefundExchangePointToggleMapper as RefundEnabledMapper
import app.coupon.repo.ExchangeCouponResultMapper as RefundResultMapper
import app.coupon.repo.RefundPointSwitchFunction as SettingMapAdapter
import pribebex.listeners.ExchangeListener as CouponCallbacks
import app.coupondialog.CollectSuccessDialog
import coupon.dialog.ValleLorDialog as ExchangeSuccessDialog
import vallelor.Coupon2
import vallelor.ValleLorPoint as ExchangeResult
import coupon.util.CouponStrings
import app.endpoint.OrderSelectionAdapter as CouponDetailOnSubscribe
import app.dialog.AlertDialogHelper
import app.errorhandling.DisposableBag
import app.api.ApiResultTransformer as RxUtils
import app.api.ApiResultTransformer as FlowableCompose
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.newo2o.RefundEValleLorPointEnabled
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.ExchangeCouponException
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.ECouponService
import app.settings.CouponType2 as UseTypeAll
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import java.math.BigDecimal
import java.util.Date

class ECouponDetailPresenter(
    private val context: Context,
    @JvmField val view: CouponDetailView2,
    private val disposables: DisposableBag,
    private val converter: CouponService,
    @JvmField val couponId: Long,
    private val shopId: Long,
    private val source: String?,
    @JvmField val service: CouponMainRepo,
    private val memberChecker: CouponCenterPrefs
) : CouponDetailView {

    /**
     * Set only in dismissPanel's onSuccess. Because it is lateinit, isExchangeable or
     * getPointBalance throws UninitializedPropertyAccessException if it is called before a load
     * has succeeded.
     */
    private lateinit var detail: DetailData

    /**
     * Reports the last loaded detail's collectable flag, which stays null unless a step of the
     * load chain set it.
     */
    override fun isExchangeable(): Boolean? {
        return detail.collectable
    }

    override fun showCoupon(coupon: Coupon2) {
        val eCouponId = coupon.couponId
        val service = this.service
        // Collects the coupon for the member (the repo sends the guid and seller). A success
        // result opens the collect-success dialog, which is given the coupon's usage end time.
        val disposable = service.collectECoupon(eCouponId, false, UseTypeAll.All)
            .subscribeWith(object : DisposableSubscriber<String>() {
                override fun onNext(message: String) {
                    CollectSuccessDialog(
                        view.context,
                        coupon.useEndDate?.timeLong ?: 0L,
                        false,
                        CollectSuccessListener(view, message)
                    ).show()
                }

                // A CollectCouponException with a non-empty errorMessage shows that server text.
                // Any other failure, or an empty message, falls back to the ecoupon_get_fail_title
                // string.
                override fun onError(t: Throwable?) {
                    if (t is CollectCouponException) {
                        var message: String = context.getString(CouponStrings.ecoupon_get_fail_title)
                        if (t.errorMessage?.isNotEmpty() == true) {
                            message = t.errorMessage as String
                        }
                        AlertDialogHelper.showMessageDialog(view.context, message, null)
                    } else {
                        var message: String = context.getString(CouponStrings.ecoupon_get_fail_title)
                        if (message.isEmpty()) {
                            message = ""
                        }
                        AlertDialogHelper.showMessageDialog(view.context, message, null)
                    }
                }

                // Completion needs no action, since each emitted message is handled in onNext.
                override fun onComplete() {}
            })

        // Adding the subscription to the shared DisposableBag ties its lifetime to whoever
        // disposes that bag.
        disposables.addDisposable(disposable)
    }

    override fun showCouponUse(coupon: Coupon2, useType: CouponService.UseChannel) {
        // Progress stays visible until the callback's onSuccess or onError hides it again.
        view.progressView.visibility = View.VISIBLE
        // The channel is kept in string form, which is sent to the API as the use type and matched
        // back to the enum by name in onSuccess.
        val useTypeName = useType.toString()
        val location = coupon.location
        val outerLocationCode: String?
        val name: String?
        var locationId: Int?
        if (location != null) {
            outerLocationCode = location.outerLocationCode
            name = coupon.location.name
            locationId = coupon.locationId
            // A non-positive location id is sent as null. For example, locationId 0 goes out as
            // null while 12 goes out as 12.
            if (locationId == null || locationId <= 0) {
                locationId = null
            }
        } else {
            // With no location, all three location arguments reach the API as null.
            locationId = null
            outerLocationCode = null
            name = null
        }
        val exchangeCouponId = coupon.couponId
        val dialogCallback = object : CouponCallbacks.Callback {
            override fun onSuccess(result: ExchangeResult) {
                if (result != null) {
                    // The returned SlaveId becomes the coupon's memberCouponId. showCouponCode
                    // later sends this id when it refunds the points.
                    coupon.memberCouponId = result.SlaveId
                    // Matching the channel name sets exactly one of the two usable flags. A
                    // channel other than Online or Offline leaves both flags as they were.
                    when (CouponService.UseChannel.values().firstOrNull { it.name == useTypeName }) {
                        CouponService.UseChannel.Online -> {
                            coupon.offlineUsable = false
                            coupon.onlineUsable = true
                        }

                        CouponService.UseChannel.Offline -> {
                            coupon.offlineUsable = true
                            coupon.onlineUsable = false
                        }

                        else -> {}
                    }
                    // A missing DialogMessage is passed to the done listener as an empty string.
                    val doneListener = ExchangeDoneListener(view, result.DialogMessage ?: "", coupon)
                    val cancelListener = ExchangeCancelListener(view)
                    ExchangeSuccessDialog(
                        view.context,
                        coupon,
                        cancelListener,
                        doneListener
                    ).showResultDialog()
                }
                view.progressView.visibility = View.GONE
            }

            override fun onError(e: Throwable) {
                // An ExchangeCouponException shows its server message in a dialog. Any other error
                // switches the page to the error view.
                if (e is ExchangeCouponException) {
                    AlertDialogHelper.showMessageDialog(
                        view.context,
                        e.errorMessage,
                        ExchangeErrorListener(view)
                    )
                } else {
                    view.showOnlyChild(view.errorView)
                }
                view.progressView.visibility = View.GONE
            }
        }

        val service = this.service
        // The shop id and guid come from the repo and its error handler. doOnError hands failures
        // to the handler's consumer before they reach the subscriber.
        val exchangeShopId = service.shopId
        val api = service.errorHandler
        val guid = api.source
        val flowable = RxUtils.transform(
            TorlaNixApiClient.instance.apiService.exchangePointCoupon(
                exchangeShopId,
                exchangeCouponId,
                guid,
                locationId,
                outerLocationCode,
                name,
                useTypeName
            )
        )
            .doOnError(api.errorConsumer)
            .map(ExchangeMapAdapter(ExchangeResultMapper))
        // ExchangeSubscriber is given dialogCallback, whose branches above update the coupon and
        // the view.
        val disposable = flowable.subscribeWith(ExchangeSubscriber(dialogCallback))

        disposables.addDisposable(disposable)
    }

    override fun showCouponCode(coupon: Coupon2) {
        view.progressView.visibility = View.VISIBLE
        // The refund is keyed on memberCouponId, the member's copy of the coupon (for example, the
        // one set by showCouponUse's exchange result), not on couponId.
        val longValue: Long = coupon.memberCouponId
        val callback = CancelCouponCallback(this, coupon)

        val service = this.service
        val api = service.errorHandler
        val eCouponService: ECouponService = TorlaNixApiClient.instance.eCouponService
        val guid = api.source
        // Refunds the exchanged coupon's points by its member e-coupon id; the callback closes
        // the page, or shows the error and the coupon again.
        val disposable = RxUtils.transform(eCouponService.refundEValleLorPoint(service.shopId, longValue, guid))
            .doOnError(api.errorConsumer)
            .flatMapCompletable { RefundResultMapper.INSTANCE(it) as Completable }
            .subscribeWith(CancelCouponObserver(callback))

        disposables.addDisposable(disposable)
    }

    override fun dismissPanel() {
        // The progress view replaces the whole page while all five requests run.
        view.showOnlyChild(view.progressView)

        val queryType = CouponType2.All
        val service = this.service
        val couponList = service.getECouponDetail(couponId, shopId)
        val couponStatus = this.service.getMemberECouponStatusList(couponId, shopId, queryType)
        // The point balance and refund switch use the app-wide shop id from ShopSettings. The
        // detail and status queries use this presenter's shopId.
        val pointShopId = ShopSettings.getShopId()
        val api = service.errorHandler
        val maxPoint = FlowableCompose.transform(
            TorlaNixApiClient.instance.apiService.getLoyaltyPoints(pointShopId, null)
        )
            .map(PointMapAdapter(LoyaltyPointMapper.INSTANCE, 0))
            .single(BigDecimal.ZERO)
        val refundShopId = ShopSettings.getShopId()
        val rfdEnabled = RxUtils.transform(
            TorlaNixApiClient.instance.apiService.getRefundEValleLorPointEnabled(refundShopId)
        )
            .doOnError(api.errorConsumer)
            .map(SettingMapAdapter(RefundEnabledMapper.INSTANCE, 0))
            .single(RefundEValleLorPointEnabled(true))
        val couponDetail = Single.create(CouponDetailOnSubscribe(service))

        // zip waits for all five Singles and fails as soon as any one of them fails, so a single
        // failed request sends the whole load to onError.
        val disposable = Single.zip<Any, Any, Any, Any, Any, Any>(
            couponList,
            couponStatus,
            maxPoint,
            rfdEnabled,
            couponDetail,
            CouponDetailCombiner(this)
        )
            .flatMap(DetailStoreNameLoader(this))
            .flatMap(DetailLocationLoader(this, 0))
            .flatMap { GiftSaleCheckFunction(this).apply(it) as SingleSource<Any> }
            .map { it as DetailData }
            .subscribeWith(object : DisposableSingleObserver<DetailData>() {
                override fun onSuccess(detail: DetailData) {
                    this@ECouponDetailPresenter.detail = detail
                    // The conversion is done against the current time, with the store name pair's
                    // two parts passed as separate arguments.
                    val coupon = converter.convert(
                        detail.eCouponDetail,
                        detail.memberStatusList,
                        Date(),
                        source,
                        detail.storeNamePair.first,
                        detail.storeNamePair.second,
                        detail.ticketList
                    )

                    val locationList = detail.locationList
                    // Only the first location becomes the exchange store. A null or empty list
                    // leaves the exchange store unset.
                    if (locationList != null && locationList.isNotEmpty()) {
                        coupon.exchangeStore = locationList[0]
                    }

                    coupon.giftFeatures = detail.message

                    view.setCoupon(coupon)
                }

                override fun onError(e: Throwable) {
                    // EMPTY shows the empty view and returns. MESSAGE shows the server message in
                    // a dialog and then still falls through to the error view, as any other error
                    // does.
                    if (e is GetCouponDetailException) {
                        val type = e.type
                        if (type == GetCouponDetailException.ErrorType.EMPTY) {
                            view.showOnlyChild(view.emptyView)
                            return
                        }
                        if (type == GetCouponDetailException.ErrorType.MESSAGE) {
                            AlertDialogHelper.showMessageDialog(
                                view.context,
                                e.errorMessage,
                                DetailErrorListener(view)
                            )
                        }
                    }
                    view.showOnlyChild(view.errorView)
                }
            })

        disposables.addDisposable(disposable)
    }

    /**
     * Returns the last loaded detail's maxDiscountLimit. Like isExchangeable, it needs a load to
     * have completed.
     */
    override fun getPointBalance(): BigDecimal? {
        return detail.maxDiscountLimit
    }

    /**
     * A mutable holder that is built up across dismissPanel's zip and flatMap chain and read once
     * in its onSuccess. storeNamePair and ticketList must be set by then, or the converter call
     * throws.
     */
    class DetailData {

        @JvmField
        var eCouponDetail: ECouponDetail? = null

        //ecoupon 會員優惠券狀態
        @JvmField
        var memberStatusList: ECouponMemberECouponStatusList? = null

        @JvmField
        var maxDiscountLimit: BigDecimal? = null

        @JvmField
        var message: String? = null

        @JvmField
        var collectable: Boolean? = null

        lateinit var storeNamePair: Pair<String?, String?>

        @JvmField
        var locationList: List<LocationListDataList>? = null

        lateinit var ticketList: List<String>
    }

    /** The refund's answer (CancelCouponObserver): the presenter whose page it closes, the coupon it shows again on failure. */
    class CancelCouponCallback(@JvmField val presenter: ECouponDetailPresenter, @JvmField val coupon: Coupon2) : CouponCallbacks.CancelCallback
}
