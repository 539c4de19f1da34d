/*
 * Queries the e-coupon list and decides whether a first-download coupon is offered to this
 * install, then publishes the answer in the view model's firstDownloadAvailable. isLoading is true
 * while the request runs, and the finally block resets it on every path. The network call runs on
 * the IO dispatcher, but the LiveData writes use value, so the caller must run on the main thread.
 */
package app.customui2

import app.api.continuation.GraphQlQueryCdnContinuation
import app.errorhandling.ErrorHandler
import app.dordaren.unwrapWithErrors
import app.resource.AppMigrationPrefs
import app.settings.AppConfig
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.graphql.api.customui.Android_getEcouponListQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Loads the e-coupon list and marks whether a first-download coupon can currently be picked.
 */
internal suspend fun BadgeViewModel.fetchBadgeState(logErrors: Boolean) {
    try {
        isLoading.value = true
        val query = Android_getEcouponListQuery(AppConfig.minAppVersion)
        val response = withContext(Dispatchers.IO) { GraphQlQueryCdnContinuation(query) }
        val data: Android_getEcouponListQuery.Data = response.unwrapWithErrors(null)

        val allECoupons: ArrayList<ECouponDetail> =
            toECouponDetails(data.shopECouponList?.let { ArrayList(it.filterNotNull()) })
                ?: arrayListOf()

        var bestCandicate: ECouponDetail? = null
        var isPages = false
        // Once this flag is set, no coupon is searched and the result is false.
        if (!promotionSpHelper.preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false)) {
            for (eCouponDetail in allECoupons) {
                // Only the first entry whose type matches, ignoring case, is considered.
                if (eCouponDetail.TypeDef.lowercase(Locale.getDefault()) == "firstdownload") {
                    bestCandicate = eCouponDetail
                    break
                }
            }
            if (bestCandicate != null && bestCandicate.CouponTotalCount > 0) {
                val appRegisterTime = AppMigrationPrefs.getInstance().appRegisterTime
                val startTime = bestCandicate.StartDateTime.timeLong
                val endTime = bestCandicate.EndDateTime.timeLong
                // The coupon is available only when the registration time lies within the coupon
                // window, inclusive at both ends; for example, start 100, end 200 and registration
                // 200 give true.
                isPages = !(appRegisterTime < startTime || appRegisterTime > endTime)
            }
        }
        firstDownloadAvailable.value = isPages
    } catch (ex: Throwable) {
        // On failure firstDownloadAvailable keeps its last value; isLoading is reset in finally.
        if (logErrors) {
            ErrorHandler.handleError(ex)
        }
    } finally {
        isLoading.value = false
    }
}
