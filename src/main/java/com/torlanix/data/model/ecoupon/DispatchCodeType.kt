package com.torlanix.data.model.ecoupon

/**
 * What a code keyed into the cart's coupon picker turned out to be (DispatchCodeResponse's
 * dispatch result): an e-coupon or shipping coupon handed to the member, or a promo code
 * (times-reward, gamification) the cart then calculates. Wire codes unknown: constant names.
 */
enum class DispatchCodeType {
    ECoupon,
    ShippingCoupon,
    TIMES_REWARD,
    GAMIFICATION,
}
