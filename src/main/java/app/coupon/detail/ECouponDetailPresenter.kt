package app.coupon.detail

import android.content.Context
import android.view.View
import app.settings.CouponCenterPrefs
import app.settings.CouponType2
import app.config.ShopSettings
import app.couponapi.CollectMapAdapter
import app.couponapi.ExchangeMapAdapter
import app.coupon.repo.ExchangeResultMapper
import app.couponapi.LoyaltyPointMapper
import app.couponapi.PointMapAdapter
import app.couponapi.RefundCompletableAdapter
import app.couponapi.RefundEnabledMapper
import app.couponapi.RefundResultMapper
import app.couponapi.SettingMapAdapter
import app.couponcallback.CouponCallbacks
import app.coupondialog.CollectSuccessDialog
import app.coupondialog.ExchangeSuccessDialog
import vallelor.Coupon2
import app.couponmodel.ExchangeResult
import app.couponres.R
import app.couponsource.CouponDetailOnSubscribe
import app.coupontype.ECouponTypeDef
import app.dialog.AlertDialogHelper
import app.errorhandling.DisposableBag
import app.rx.RxUtils
import app.transform.FlowableCompose
import app.util.ValuePair
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.newo2o.RefundEValleLorPointEnabled
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CollectResultMapper
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.ExchangeCouponException
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.ECouponService
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

/**
 * Presenter for the e-coupon detail screen. Every request it starts is added to the disposable
 * bag, so clearing that bag cancels pending loads, collects, exchanges and refunds.
 */
class ECouponDetailPresenter(
    private val context: Context,
    private val view: CouponDetailView2,
    private val disposables: DisposableBag,
    private val converter: CouponService,
    private val couponId: Long,
    private val shopId: Long,
    private val source: String?,
    private val service: CouponMainRepo,
    private val memberChecker: CouponCenterPrefs
) : CouponDetailView {

    /**
     * Set only when dismissPanel succeeds. Reading isExchangeable or getPointBalance before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var detail: DetailData

    override fun isExchangeable(): Boolean? {
        return detail.collectable
    }

    override fun showCoupon(coupon: Coupon2) {
        val eCouponId = coupon.couponId
        val service = this.service
        val api = service.api
        val guid = service.preferences.getString("com.torlanix.app.guid")
        val collectShopId = service.currentShopId
        // Collects the coupon for the member, with the guid and current shop read from the repo. A
        // success result opens the collect-success dialog, which is given the coupon's usage end
        // time.
        val disposable = RxUtils.wrap(
            TorlaNixApiClient.instance.eCouponService.setMemberECouponByECouponId(eCouponId, guid, collectShopId, "All")
        )
            .doOnError(api.errorHandler)
            .map(CollectMapAdapter(CollectResultMapper.INSTANCE))
            .subscribeWith(object : DisposableSubscriber<MemberCouponSetupReturnData>() {
                override fun onNext(memberCouponSetupReturnData: MemberCouponSetupReturnData) {
                    val message = memberCouponSetupReturnData.message
                    CollectSuccessDialog(
                        view.context,
                        coupon.usingEndDateTime.timeLong,
                        false,
                        CollectSuccessListener(view, message)
                    ).show()
                }

                override fun onError(t: Throwable?) {
                    // A collect failure shows its own message when it carries a non-empty one. Any
                    // other error falls back to the generic fail title string.
                    if (t is CollectCouponException) {
                        var message: String = context.getString(R.string.ecoupon_get_fail_title)
                        if (t.errorMessage?.isNotEmpty() == true) {
                            message = t.errorMessage as String
                        }
                        AlertDialogHelper.showMessage(view.context, message, null)
                    } else {
                        var message: String = context.getString(R.string.ecoupon_get_fail_title)
                        if (message.isEmpty()) {
                            message = ""
                        }
                        AlertDialogHelper.showMessage(view.context, message, null)
                    }
                }

                override fun onComplete() {}
            })

        disposables.addDisposable(disposable)
    }

    override fun showCouponUse(coupon: Coupon2, useType: CouponService.UseType) {
        view.showOnlyChild(view.loadingView)
        val useTypeName = useType.toString()
        val location = coupon.selectedLocation
        // An exchange without a selected location sends null for the location id, code and name. A
        // location id of zero or below is also sent as null.
        val outerLocationCode: String?
        val name: String?
        var locationId: Int?
        if (location != null) {
            outerLocationCode = location.outerLocationCode
            name = coupon.selectedLocation.name
            locationId = coupon.locationId
            if (locationId == null || locationId <= 0) {
                locationId = null
            }
        } else {
            locationId = null
            outerLocationCode = null
            name = null
        }
        val exchangeCouponId = coupon.exchangeCouponId
        val dialogCallback = object : CouponCallbacks.ExchangeCallback {
            override fun onSuccess(result: ExchangeResult?) {
                if (result != null) {
                    coupon.memberECouponId = result.memberECouponId
                    // The use type is parsed back from its string name. Only Online and Offline
                    // change the coupon's online/offline flags; any other type leaves them as they
                    // were.
                    when (CouponService.toUseType(useTypeName)) {
                        CouponService.UseType.Online -> {
                            coupon.isOfflineUse = false
                            coupon.isOnlineUse = true
                        }

                        CouponService.UseType.Offline -> {
                            coupon.isOfflineUse = true
                            coupon.isOnlineUse = false
                        }

                        else -> {}
                    }
                    val doneListener = ExchangeDoneListener(view, result.exchangeInfo, coupon)
                    val cancelListener = ExchangeCancelListener(view)
                    ExchangeSuccessDialog(
                        view.context,
                        coupon,
                        cancelListener,
                        doneListener
                    ).show()
                }
                // The loading view is hidden even when the result is null, so a null result just
                // closes the spinner with no dialog.
                view.loadingView.visibility = View.GONE
            }

            override fun onError(e: Throwable?) {
                // An exchange-specific failure shows its message in a dialog. Any other error
                // swaps the screen to the error view.
                if (e is ExchangeCouponException) {
                    AlertDialogHelper.showMessage(
                        view.context,
                        e.errorMessage,
                        ExchangeErrorListener(view)
                    )
                } else {
                    view.showOnlyChild(view.errorView)
                }
                view.loadingView.visibility = View.GONE
            }
        }

        val service = this.service
        val exchangeShopId = service.shopId
        val api = service.api
        val guid = api.guid
        val flowable = RxUtils.wrap(
            TorlaNixApiClient.instance.eCouponService.exchangePointCoupon(
                exchangeShopId,
                exchangeCouponId,
                guid,
                locationId,
                outerLocationCode,
                name,
                useTypeName
            )
        )
            .doOnError(api.errorHandler)
            .map(ExchangeMapAdapter(ExchangeResultMapper.INSTANCE))
        val disposable = flowable.subscribeWith(ExchangeSubscriber(dialogCallback))

        disposables.addDisposable(disposable)
    }

    override fun showCouponCode(coupon: Coupon2) {
        view.showOnlyChild(view.loadingView)
        val longValue: Long = coupon.memberECouponId
        val callback = object : CouponCallbacks.RefundCallback {}

        val service = this.service
        val api = service.api
        val eCouponService: ECouponService = TorlaNixApiClient.instance.eCouponService
        val guid = api.guid
        // Refunds the exchanged coupon by its member e-coupon id. The callback passed to the
        // observer has no overrides, so it only gets the interface's default behaviour.
        val disposable = RxUtils.wrap(eCouponService.refundEValleLorPoint(service.shopId, longValue, guid))
            .doOnError(api.errorHandler)
            .flatMapCompletable(RefundCompletableAdapter(RefundResultMapper.INSTANCE, 0))
            .subscribeWith(CancelCouponObserver(callback))

        disposables.addDisposable(disposable)
    }

    override fun dismissPanel() {
        view.showOnlyChild(view.loadingView)

        // Loads the whole detail screen. Five sources are zipped, then store names, locations and
        // tickets are loaded in order, each stage working on the DetailData from the one before.
        val queryType = CouponType2.All
        val service = this.service
        val couponList = service.getAllMelreVioList(couponId, shopId)
        val couponStatus = this.service.getMemberECouponStatusList(couponId, shopId, queryType)
        val pointShopId = ShopSettings.getShopId()
        val api = service.api
        // If the loyalty-point stream emits nothing, the point balance becomes zero.
        val maxPoint = FlowableCompose.compose(
            TorlaNixApiClientV2.getService().getLoyaltyPoints(pointShopId, null),
            "compose(...)"
        )
            .map(PointMapAdapter(LoyaltyPointMapper.INSTANCE, 0))
            .single(BigDecimal.ZERO)
        val refundShopId = ShopSettings.getShopId()
        // If the refund-enabled setting emits nothing, refund is treated as enabled.
        val rfdEnabled = RxUtils.wrap(
            TorlaNixApiClient.instance.apiService.getRefundEValleLorPointEnabled(refundShopId)
        )
            .doOnError(api.errorHandler)
            .map(SettingMapAdapter(RefundEnabledMapper.INSTANCE, 0))
            .single(RefundEValleLorPointEnabled(true))
        val couponDetail = Single.create(CouponDetailOnSubscribe(service))

        val disposable = Single.zip(
            couponList,
            couponStatus,
            maxPoint,
            rfdEnabled,
            couponDetail,
            CouponDetailCombiner(this)
        )
            .flatMap(DetailStoreNameLoader(this))
            .flatMap(DetailLocationLoader(this, 0))
            .flatMap(DetailTicketLoader(this, 0))
            .subscribeWith(object : DisposableSingleObserver<DetailData>() {
                override fun onSuccess(detail: DetailData) {
                    this@ECouponDetailPresenter.detail = detail
                    // The coupon is built against the current time, so expiry is judged at the
                    // moment the response arrives.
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
                    if (locationList != null && locationList.isNotEmpty()) {
                        // The first returned location becomes the default selection. That
                        // selection is what showCouponUse later sends with an exchange.
                        coupon.selectedLocation = locationList[0]
                    }

                    coupon.exchangeMessage = detail.message

                    view.setCoupon(coupon)
                    if (!CouponService.isSkippedType(coupon.couponType) && !coupon.isExpired()) {
                        val couponType = coupon.couponType
                        if (CouponService.isBarcodeType(couponType)
                            || couponType.lowercase(Locale.getDefault()) == ECouponTypeDef.CODE.typeDef
                            || CouponService.isQrCodeType(couponType)
                        ) {
                            "arg_from_shopping_cart_ecoupon" == source
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // An EMPTY error shows only the empty view. A MESSAGE error shows its dialog
                    // and still falls through to the error view, as do all other errors.
                    if (e is GetCouponDetailException) {
                        val type = e.type
                        if (type == GetCouponDetailException.ErrorType.EMPTY) {
                            view.showOnlyChild(view.emptyView)
                            return
                        }
                        if (type == GetCouponDetailException.ErrorType.MESSAGE) {
                            AlertDialogHelper.showMessage(
                                view.context,
                                e.errorMessage,
                                DetailErrorListener(view, 0)
                            )
                        }
                    }
                    view.showOnlyChild(view.errorView)
                }
            })

        disposables.addDisposable(disposable)
    }

    override fun getPointBalance(): BigDecimal? {
        return detail.maxDiscountLimit
    }

    /**
     * Mutable holder filled in by the combiner and the loaders. storeNamePair and ticketList must
     * be set before onSuccess reads them.
     */
    inner class DetailData {

        var eCouponDetail: ECouponDetail? = null

        //ecoupon 會員優惠券狀態
        var memberStatusList: ECouponMemberECouponStatusList? = null

        var maxDiscountLimit: BigDecimal? = null

        var message: String? = null

        var collectable: Boolean? = null

        lateinit var storeNamePair: ValuePair<String, String>

        var locationList: List<LocationListDataList>? = null

        lateinit var ticketList: List<String>
    }
}
