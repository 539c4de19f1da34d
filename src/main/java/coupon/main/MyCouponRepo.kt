package coupon.main

import android.content.Context
import app.coupon5.PagingFetcher
import app.settings.AppConfig
import app.coupon5.CouponContextHolder
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import telronex.TelroNexParams
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coupon centre's "my coupons" tab data: the member's collected coupons for a filter (all
 * pages, MyCouponFetchLambda over the member coupon list call) and using one in the app.
 */
class MyCouponRepo(context: Context) {
    val tracker = CouponContextHolder(context)

    val couponService = MyCouponService()

    val dispatcherProvider = MyCouponDispatchers()

    /** The coupons of the last load (the tab's rows), which the page's use actions look coupons up in. */
    val rows: MutableState<List<Any>> = mutableStateOf(emptyList())

    /** True while a coupon is being used in the app. */
    val processing: MutableState<Boolean> = mutableStateOf(false)

    /** All of the member's coupons for [filter], kept as the tab's rows. */
    suspend fun fetchCoupons(filter: TelroNexParams): List<MemberCoupon> {
        val list = PagingFetcher().fetchAll(MyCouponFetchLambda(this, filter))
        withContext(Dispatchers.Main) { rows.value = list }
        return list
    }

    /** The loaded coupon [couponId] as the member's copy [couponCode] (its slave id), if loaded. */
    fun findCoupon(couponId: Long, couponCode: Long): MemberCoupon? =
        rows.value.filterIsInstance<MemberCoupon>().firstOrNull { it.couponId == couponId && it.couponSlaveId == couponCode }

    /**
     * Uses the member's coupon now (an app-verified coupon): a used coupon leaves the rows, a
     * refusal shows the server's message, a failure goes to the error handler; processing ends.
     */
    suspend fun useCoupon(couponId: Long, couponCode: Long, item: MemberCoupon) {
        try {
            val result = app.api.continuation.CouponApiClient.couponService.useMemberCoupon(item.couponSlaveId, couponId)
            if (result.ReturnCode == "API0001") {
                rows.value = rows.value.filterNot { it === item }
            } else {
                app.util.UiHelper.showToast(tracker.context, result.Message ?: "")
            }
        } catch (t: Throwable) {
            app.errorhandling.ErrorHandler.handleError(t)
        } finally {
            processing.value = false
        }
    }
}

/** The my-coupons calls with the filter's enums as the server's names. */
class MyCouponService {
    suspend fun fetchMemberCoupons(
        appVersion: Int,
        pageSize: Int,
        offset: Int,
        limit: Int,
        filterType: com.torlanix.data.model.ecoupon.v2.CouponType,
        filterTargetId: Long,
        filterChannel: com.torlanix.data.model.ecoupon.v2.CouponChannel,
        dataId: Long,
        sort: com.torlanix.data.model.ecoupon.v2.CouponSort,
        couponIds: List<Long>,
    ) = app.api.continuation.CouponApiClient.couponService.fetchMemberCoupons(
        appVersion, pageSize, offset, limit, filterType.value, filterTargetId, filterChannel.value, dataId, sort.value, couponIds,
    )
}

/** Where the my-coupons calls run. */
class MyCouponDispatchers {
    val dispatcher = kotlinx.coroutines.Dispatchers.IO
}
