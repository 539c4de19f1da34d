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
