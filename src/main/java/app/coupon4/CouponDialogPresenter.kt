/*
 * Decides which coupon dialog, if any, the listener is asked to show once the shop's coupon lists
 * arrive. start() fetches the lists and calls showStartupDialog. That call holds off until each
 * enabled feature's checked flag is set. It then tries, in order, a first-download e-coupon, a
 * first-download coupon, a server member-present check, and finally the first supported e-coupon
 * not yet recorded as promoted.
 */
package app.coupon4

import androidx.annotation.VisibleForTesting
import app.config2.FeatureType
import app.errorhandling.DisposableBag
import app.errorhandling.LoggingDisposableSubscriber
import app.helper.FeatureFlags
import app.navigation.FlowableTransformer
import app.resource.AppMigrationPrefs
import app.settings.AppConfig
import coupon.CouponCheckData
import coupon.util.TelroNex
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGet
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGetPresentType
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import java.util.Locale

class CouponDialogPresenter(
    val repository: ECouponStore,
    val listener: CouponDialogListener?
) {

    interface CouponDialogListener {
        fun showCouponDialog(data: CouponData)
    }


    val marker = StabilityMarker()
    val disposables = DisposableBag()

    /**
     * These stay null until assigned. notifyAvailableCoupon does nothing while ecouponDetails is
     * null, and couponList is handed as is to TelroNex.
     */
    @JvmField var ecouponDetails: List<ECouponDetail>? = null
    @JvmField var couponList: List<CouponCheckData>? = null

    /**
     * Both flags start false. While a feature is on and its flag is still false, showStartupDialog
     * returns without choosing, so the call at the end of start() proceeds only when neither
     * feature applies or the flags are already set.
     */
    @JvmField var eCouponFeatureChecked = false
    @JvmField var couponFeatureChecked = false

    fun notifyAvailableCoupon() {
        val details = ecouponDetails ?: return

        /**
         * Nothing to show when every e-coupon is already recorded as promoted
         */
        repository.loadPromotion()?.let {
            val seen = ECouponStore.toIdMap(it)
            // An empty detail list also returns here when a promotion record exists, because all()
            // is true on an empty list.
            if (details.all { detail -> seen.containsKey(detail.Id.toString()) }) {
                return
            }
        }

        /**
         * Find the first supported e-coupon that has not been promoted yet
         */
        val neverPromoted = repository.loadPromotion()?.let { promotedFlows ->
            val seen = ECouponStore.toIdMap(promotedFlows)
            // Ids are compared as strings against the record's keys. Example: ids 5, 7 and 9, with
            // 5 promoted and 7 of an unsupported type, give index 2, so id 9 is shown.
            details.indexOfFirst { detail ->
                detail.Id.toString() !in seen && ECouponTypeMapper.isSupportedType(detail.TypeDef)
            }
        } ?: let {
            details.indexOfFirst { detail ->
                ECouponTypeMapper.isSupportedType(detail.TypeDef)
            }
        }
        // -1 means nothing qualifies, so no dialog is requested.
        if (neverPromoted >= 0) {
            ecouponDetails.takeIf {
                it.isNullOrEmpty().not()
            }?.let {
                listener?.showCouponDialog(
                    CouponData.Ecoupon(it[neverPromoted])
                )
            }
        }
    }

    /**
     * Fetches what the pick is made from: the shop's e-coupons when that feature is on, its coupons
     * in debug mode; each answer asks for the dialog again (showStartupDialog waits for both).
     */
    fun start() {
        val shopId = AppConfig.getShopId()
        if (AppConfig.isFeatureEnabled(FeatureType.ECoupon)) {
            disposables.addDisposable(TorlaNixApiClient.query(ECouponListQuery(shopId))
                .map(ListMapper(ECouponListMapper)).subscribeWith(FirstListObserver(this)))
        }
        if (AppConfig.isDebugMode()) {
            disposables.addDisposable(TorlaNixApiClient.query(CouponListQuery(shopId))
                .map(MappingFunction(CouponListMapper, 0)).subscribeWith(SecondListObserver(this)))
        }
        showStartupDialog()
    }

    @VisibleForTesting
    fun showStartupDialog() {
        if (!eCouponFeatureChecked && AppConfig.isFeatureEnabled(FeatureType.ECoupon)) {
            return
        }
        if (!couponFeatureChecked && AppConfig.isDebugMode()) {
            return
        }

        // Type names are lowercased, so any casing of firstdownload matches.
        val firstdownload = ecouponDetails?.firstOrNull {
            it.TypeDef.lowercase(Locale.getDefault()) == "firstdownload"
        }

        /**
         * A first-download e-coupon is shown while the current time is within its valid period
         */
        if (firstdownload != null &&
            repository.preferences.getBoolean("com.ecoupon.is.firstdownload.dialog.showed", false).not() &&
            repository.preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false).not()) {
            // The dialog is skipped once either first-download preference flag is set. The time
            // tested is the app register time, inclusive at both ends: 100 within 50..100
            // qualifies, and 101 does not.
            val now = AppMigrationPrefs.getInstance().getAppRegisterTime()
            val startTime = firstdownload.StartDateTime.timeLong
            val endTime = firstdownload.EndDateTime.timeLong
            if (now in startTime..endTime) {
                // Passes the first matching e-coupon together with the count of e-coupons of that
                // type, then stops so no other dialog is requested.
                listener?.showCouponDialog(
                    CouponData.FirstDownloadEcoupon(
                        ecouponDetails?.firstOrNull {
                            it.TypeDef.lowercase(Locale.getDefault()) == "firstdownload"
                        },
                        ecouponDetails?.count { it.TypeDef.lowercase(Locale.getDefault()) == "firstdownload" } ?: 0
                    )
                )
                return
            }
        }

        AppMigrationPrefs.getInstance()
        val readyCoupon = TelroNex.findAppFirstDownloadCoupon(couponList)
        // Plain coupons use their own shown and picked flags, separate from the e-coupon ones.
        val canShowCoupon = readyCoupon != null &&
                repository.preferences.getBoolean("com.coupon.is.firstdownload.dialog.showed", false).not() &&
                repository.preferences.getBoolean("com.coupon.is.firstdownload.picked", false).not()
        if (canShowCoupon && readyCoupon != null &&
            TelroNex.isNowInRange(readyCoupon.startDate, readyCoupon.endDate)) {
            AppMigrationPrefs.getInstance()
            val firstDownloadCoupon = TelroNex
                .findAppFirstDownloadCoupon(couponList)
            listener?.showCouponDialog(
                CouponData.Coupon(firstDownloadCoupon)
            )
        } else if (!FeatureFlags.isEnabled() && !repository.preferences.getBoolean("com.ecoupon.is.firstdownload.v2.dialog.showed", false)) {
            // This branch is reached when no first-download coupon was shown. The server check
            // runs only while FeatureFlags is off and the v2 shown flag is unset.
            val checkMemberPresent: Flowable<out Any> =
                TorlaNixApiClient.instance.service.getShopMemberPresent(
                    AppConfig.minAppVersion,
                    MemberPresentGetPresentType.FirstDownload.value
                )
            disposables.addDisposable(
                checkMemberPresent
                    .compose(FlowableTransformer<Any>())
                    .subscribeWith(object : LoggingDisposableSubscriber<Any>() {
                        override fun onNext(obj: Any) {
                            val memberPresentGet = obj as MemberPresentGet
                            // Only return code API0001 with non-null data leads to the
                            // member-present dialog; any other answer falls back to the e-coupon
                            // pick.
                            if (memberPresentGet.returnCode == MemberPresentGet.ReturnCode.API0001 && memberPresentGet.data != null) {
                                listener?.showCouponDialog(
                                    CouponData.MemberPresent
                                )
                            } else {
                                notifyAvailableCoupon()
                            }
                        }

                        override fun onError(t: Throwable) {
                        }
                    })
            )
        } else {
            // Without the member-present check, the e-coupon pick runs directly.
            notifyAvailableCoupon()
        }
    }
}
