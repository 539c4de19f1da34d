package coupondata

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The cart's coupon list (GET webapi/shopping-cart/ecoupons): the member's e-coupons, shipping
 * coupons and gift coupons, each judged against the cart, and the promo code the cart holds.
 */
class CouponSelectorResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: CouponSelectorData? = null,
)

class CouponSelectorData(
    @SerializedName("PromoCode") val promoCode: SelectorPromoCode? = null,
    @SerializedName("ECouponList") val eCouponList: List<SelectorCoupon>? = null,
    @SerializedName("ShippingCouponList") val shippingCouponList: List<SelectorCoupon>? = null,
    @SerializedName("GiftCouponList") val giftCouponList: List<SelectorCoupon>? = null,
)

/**
 * The promo code the cart holds and what it takes off: an amount or a percent ([discountTypeDef]
 * "Amount" or "Percent"), on the whole cart or on some products.
 */
class SelectorPromoCode(
    @SerializedName("Code") val code: String? = null,
    @SerializedName("DiscountTypeDef") val discountTypeDef: String? = null,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal? = null,
    @SerializedName("DiscountPercent") val discountPercent: Double? = null,
    @SerializedName("IsAllSalePages") val isAllSalePages: Boolean = true,
)

/**
 * One coupon of the member (the coupon and the member's copy of it) as the cart sees it: its name,
 * ticket text, channels, end of use (epoch ms), threshold (minimum spend or pieces), whether the cart
 * picked it and, when the cart can't use it, why ([unusableReason]: Threshold, PieceThreshold,
 * Unmapping, Promotion, ReferralCode, ShippingUnacceptable, NoStock).
 */
class SelectorCoupon(
    @SerializedName("ECouponId") val eCouponId: Long = 0L,
    @SerializedName("ECouponSlaveId") val eCouponSlaveId: Long = 0L,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("TicketDisplayText") val ticketDisplayText: String? = null,
    @SerializedName("IsOnline") val isOnline: Boolean = false,
    @SerializedName("IsOffline") val isOffline: Boolean = false,
    @SerializedName("UsingEndDateTime") val usingEndDateTime: Long = 0L,
    @SerializedName("IsApplicableForSomeProducts") val isApplicableForSomeProducts: Boolean = false,
    @SerializedName("ECouponUsingMinPrice") val eCouponUsingMinPrice: BigDecimal? = null,
    @SerializedName("PieceThreshold") val pieceThreshold: Int = 0,
    @SerializedName("IsSelected") val isSelected: Boolean = false,
    @SerializedName("UnusableReason") val unusableReason: String? = null,
    @SerializedName("IsPointExchange") val isPointExchange: Boolean = false,
)

/**
 * A promo code calculated for the cart (POST webapi/shopping-cart/promo-code/calculate): whether it
 * matched, its pool group, whether an e-coupon applies with it, and the spend it needs when it did not
 * reach it (API0003).
 */
class PromoCodeCalculateResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: PromoCodeCalculateData? = null,
)

class PromoCodeCalculateData(
    @SerializedName("IsMatched") val isMatched: Boolean? = null,
    @SerializedName("PoolGroupId") val poolGroupId: String? = null,
    @SerializedName("CanUseECoupon") val canUseECoupon: Boolean? = null,
    @SerializedName("ReachPrice") val reachPrice: BigDecimal? = null,
)
