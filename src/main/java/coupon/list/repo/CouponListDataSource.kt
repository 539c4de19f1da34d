package coupon.list.repo

import android.content.Context
import app.api.continuation.WebApiClient
import app.coupon5.CouponContextHolder
import app.coupon6.TelroNexParams
import app.resource.ProfileHelper
import app.settings.AppConfig
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.ecoupon.v2.CouponListResponse
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coupon centre's "coupon list" tab data: the shop's coupon list from the CDN (one page for
 * the selected filter) and collecting a coupon for the signed-in member.
 */
class CouponListDataSource(context: Context) {

    val tracker = CouponContextHolder(context)

    /** The coupon preferences (the pending coupon a guest picked before logging in). */
    val prefs = app.coupon.repo.SharedPreferencesHolder(context)

    private val helper = ProfileHelper()

    /** The CDN coupon calls, as the coupon list's availability check (CheckCouponAvailableSuspend) reaches them. */
    val couponService = WebApiClient

    /** One page of the coupon list for [params]; a return code other than API0001 throws. */
    suspend fun fetchCouponList(params: TelroNexParams, offset: Int, limit: Int): CouponListResponse {
        val response = WebApiClient.getCouponList(
            AppConfig.getShopId(), offset, limit, AppConfig.getMinAppVersion(),
            params.couponType, params.customTypeId, params.channel, params.customCatalogId, params.sort,
        )
        if (response.ReturnCode != "API0001") throw CouponV2Exception(response.ReturnCode)
        return response
    }

    /** Collects coupon [couponId] for the signed-in member on this device. */
    suspend fun collectCoupon(couponId: Long): MemberCouponSetupReturnData = withContext(Dispatchers.IO) {
        TorlaNixApiClient.services.eCouponService.setMemberECouponByECouponId(
            couponId,
            helper.getValue("com.torlanix.app.guid") ?: "",
            AppConfig.getMaxPageSize(),
            CouponType.All.value,
        ).blockingFirst()
    }
}
