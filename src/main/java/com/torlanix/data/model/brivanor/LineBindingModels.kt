package com.torlanix.data.model.brivanor

/**
 * The outcome of binding the member's LINE account (the tree gives no wire codes: constant names;
 * [from] reads a return code by name, anything else is Unknown).
 */
enum class BindingLineMemberResult {
    Success,
    SuccessWithoutCoupon,
    BindingDuplication,
    NoLineId,
    NoFriendNoCouponCampaign,
    NoFriendHaveCouponCampaign,
    HadTakenCoupon,
    CouponTakenOver,
    CellPhoneEmpty,
    SystemError,
    NoRegister,
    Unknown;

    companion object {
        @JvmStatic
        fun from(code: String): BindingLineMemberResult = values().firstOrNull { it.name == code } ?: Unknown
    }
}

/** Whether LINE binding is offered at registration (getIsEnableRegisterLineBinding): return code and the switch. */
data class LineRegisterBindingEnable(
    val returnCode: String? = null,
    val data: Boolean = false,
)

/** Whether the member has bound a LINE account (getIsLineBinding): return code and the answer. */
data class MemberLineBinding(
    val returnCode: String? = null,
    val data: Boolean = false,
)

/** The answer to bindLineMember: its return code names the BindingLineMemberResult. */
data class BindingLineMember(
    val returnCode: String? = null,
)

/** The answer to getLineJoiningRewardInfo: the reward for joining the shop's LINE account. */
data class LineJoiningRewardInfo(
    val returnCode: String? = null,
    val data: LineJoiningRewardInfoData? = null,
)

/** The LINE reward of the member's tier: its joining reward. */
data class LineReward(
    val lineJoiningReward: JoiningRewards? = null,
)

/** The coupons a member gets for joining the shop's LINE account. */
data class JoiningRewards(
    val eCouponList: List<LineRewardCoupon>? = null,
)

/** One joining reward coupon: its discount type (LineDiscountTypeDef code) and its amount or percent. */
data class LineRewardCoupon(
    val discountTypeDef: Int = LineDiscountTypeDef.Unknown.code,
    val discountPrice: java.math.BigDecimal? = null,
    val discountPercent: java.math.BigDecimal? = null,
)

/** A LINE joining reward coupon's discount type, by its code. */
enum class LineDiscountTypeDef(val code: Int) {
    Unknown(0),
    ByPrice(1),
    ByPercent(2),
    Gift(3),
    FreeShipping(4),
    FreeShippingByPrice(5),
    FreeShippingByPercent(6);

    companion object {
        @JvmStatic
        fun from(code: Int): LineDiscountTypeDef = values().firstOrNull { it.code == code } ?: Unknown
    }
}
