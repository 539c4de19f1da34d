package app.api.continuation

import app.coupon.repo.LocationListExtractor
import app.settings.AppConfig
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.ECouponServiceKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Suspend-style e-coupon calls on {eCouponServer2}. */
object CouponApiClient {
    lateinit var couponService: ECouponServiceKt

    /** Collects the coupon of a typed code for the member (ECouponServiceKt.setupMemberCoupon). */
    suspend fun setupMemberCoupon(minAppVersion: Int, code: String, guid: String?, couponType: String, sellerId: Int) =
        couponService.setupMemberCoupon(minAppVersion, code, guid, couponType, sellerId)

    /** Collects the coupon for the member at the chosen store (ECouponServiceKt.collectLocationCoupon). */
    suspend fun collectLocationCoupon(minAppVersion: Int, couponId: Long, locationId: Long, guid: String?, pageSize: Int) =
        couponService.collectLocationCoupon(couponId, locationId, minAppVersion, guid, pageSize)

    /** One page of the member's collected coupons for the filter, with the enums as the server's names (ECouponServiceKt.fetchMemberCoupons). */
    suspend fun getMemberCouponList(
        minAppVersion: Int,
        pageSize: Int,
        offset: Int,
        limit: Int,
        couponType: com.torlanix.data.model.ecoupon.v2.CouponType,
        customTypeId: Long,
        channel: com.torlanix.data.model.ecoupon.v2.CouponChannel,
        customCatalogId: Long,
        sort: com.torlanix.data.model.ecoupon.v2.CouponSort,
        couponIds: List<Long>,
    ) = couponService.fetchMemberCoupons(
        minAppVersion, pageSize, offset, limit, couponType.value, customTypeId, channel.value, customCatalogId, sort.value, couponIds,
    )
    /** The in-store code of the member's copy [campaignSlaveId] of coupon [campaignId] (ECouponServiceKt.getCouponBarcode). */
    suspend fun getCouponBarcode(
        couponType: String,
        minAppVersion: Int,
        campaignId: Long,
        campaignSlaveId: Long,
        maxPageSize: Int,
        isUsingCustomVerificationCode: Boolean,
    ) = couponService.getCouponBarcode(campaignSlaveId, campaignId, couponType, minAppVersion, maxPageSize, isUsingCustomVerificationCode)

    /** The member confirms using the copy at the store (ECouponServiceKt.verifyCoupon). */
    suspend fun verifyCoupon(minAppVersion: Int, campaignId: Long, campaignSlaveId: Long, lang: String) =
        couponService.verifyCoupon(campaignSlaveId, campaignId, minAppVersion, lang)

    /** One coupon's detail, the member's copy [slaveId] when not 0 (ECouponService.getECouponDetail). */
    suspend fun getCouponDetail(couponId: Long, slaveId: Long, sellerId: Int): ECouponIncludeDetail =
        withContext(Dispatchers.IO) {
            TorlaNixApiClient.services.eCouponService.getECouponDetail(couponId, slaveId, sellerId).blockingFirst()
        }

    /** The member's status of the coupons [body] names (ECouponService.getMemberECouponStatusList). */
    suspend fun getCouponStatusList(body: ECouponStatusListBody): ECouponStatusList =
        withContext(Dispatchers.IO) {
            TorlaNixApiClient.services.eCouponService.getMemberECouponStatusList(body).blockingFirst()
        }

    /** The shop's stores of [request]'s ids (the web API's store list, as the coupon detail reads it). */
    suspend fun getLocationDetailList(request: LocationDetailListRequest): LocationDetailListRequest.Result {
        val root = WebApiClient.getShopLocationList(AppConfig.getShopId(), null, null)
        @Suppress("UNCHECKED_CAST")
        val stores = (LocationListExtractor.INSTANCE(root) as List<LocationListDataList>?).orEmpty()
        return LocationDetailListRequest.Result(stores.filter { request.locationIds.contains(it.id) })
    }
}
