/*
 * Describes where a coupon screen should navigate next as a closed set of events, so a when over
 * CouponNavigationEvent can cover every case without an else branch. Each data class carries the
 * coupon and slave ids plus what its destination needs. EmptyNavigation is one shared object
 * meaning no navigation, and NavigationErrors, not being a data class, compares by identity.
 */
package coupon.ui

import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import offlinestore.OfflineStoreInfo

/**
 * 電子票券轉導事件
 */
sealed interface CouponNavigationEvent {
    /**
     * 無指定轉導
     */
    object EmptyNavigation : CouponNavigationEvent

    /**
     * 離線核銷
     */
    data class NavigateToCouponOfflineUse(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val couponCustomTypeId: Long?,
        val couponVerificationType: CouponVerificationType,
    ) : CouponNavigationEvent

    /**
     * 票券詳細會頁
     */
    data class NavigateToDetail(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val actionType: CouponActType?,
    ) : CouponNavigationEvent

    /**
     * Unlike NavigateToDetail, this event carries only the coupon and slave ids, with no coupon or
     * action type.
     */
    data class NavigateToECouponCustomDetail(
        val couponId: Long,
        val couponSlaveId: Long,
    ) : CouponNavigationEvent

    /**
     * 轉導Error
     */
    class NavigationErrors(val errors: List<Throwable>) : CouponNavigationEvent

    /**
     * 核銷（顧客自扣核銷）
     */
    data class OfflineUseByApp(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val couponCustomTypeId: Long? = null,
        val isExchangeLocation: Boolean,
        val storeInfo: OfflineStoreInfo,
    ) : CouponNavigationEvent
}
