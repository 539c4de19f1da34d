package com.torlanix.data.model.shoppingcart.v4

import java.math.BigDecimal

/** The cart's pay-type limits and the selected shipping type's hints (ShoppingCartData.CheckoutType). */
class CheckoutType(
    val isTotalPriceOverPayTypeLimit: Boolean = false,
    val totalPriceUnderPayTypeLowerLimit: Boolean? = null,
    val maxOverLimitPayTypePrice: BigDecimal = BigDecimal.ZERO,
    val minUnderLimitPayTypePrice: BigDecimal = BigDecimal.ZERO,
    val shippingMaxPriceLimit: BigDecimal = BigDecimal.ZERO,
    val shopShippingTypeHints: List<String>? = null,
    /** The note the checkout step shows over its pay/shipping lists (after the phone number for free-of-charge orders). */
    val displayMessage: String? = null,
    /** The shipping types the checkout step offers. */
    val displayShippingTypeList: List<DisplayShippingType>? = null,
    /** The pay types the checkout step offers. */
    val displayPayTypeList: List<DisplayPayType>? = null,
)

/** The popup the cart shows before going on to checkout (ShoppingCartData.NextStepAlert). */
class NextStepAlert(
    val isShowPopup: Boolean? = null,
    val message: String? = null,
    val leftButton: NextStepAlertButton? = null,
    val rightButton: NextStepAlertButton? = null,
)

/** A button of [NextStepAlert]: its text, its action type and the path it opens. */
class NextStepAlertButton(
    val name: String? = null,
    val type: String? = null,
    val path: String? = null,
)

/** Whether the checkout button is enabled, and the message shown when it is not. */
class NextStepButtonInfo(
    val isEnable: Boolean? = null,
    val disableMessage: String? = null,
)

/** The gifts the shopper picked for one free-gift promotion, per condition step. */
class GiftPromotionSelectedInfo(
    val promotionId: Int? = null,
    val conditions: List<GiftPromotionSelectedCondition>? = null,
)

/** The gifts picked for one step of a free-gift promotion. */
class GiftPromotionSelectedCondition(
    val promotionTag: String? = null,
    val selectedGift: List<SelectedGift>? = null,
)

/** One picked gift and how many of it. */
class SelectedGift(
    val saleProductSKUId: Long? = null,
    val qty: Int? = null,
)

/** The member's location the cart was priced for. */
class LocationInfoEntity(
    val locationId: Int? = null,
    val locationName: String? = null,
)

/** The retail store the cart ships from/to (preorder shops with the location store on). */
class RetailStoreShippingInfo(
    val locationId: String? = null,
    val locationName: String? = null,
    val deliveryAddress: String? = null,
    val deliveryFullAddress: String? = null,
    val shippingProfileType: String? = null,
    val isEnableRetailStore: Boolean? = null,
    val nearestAvailableTimeMessage: String? = null,
    val isRetailStoreEditable: Boolean? = null,
)

/** The cart's loyalty-point state: the convert ratio, the member's balance and what this cart uses. */
class LoyaltyPoint(
    val displayType: String? = null,
    val loyaltyPointConvertRatio: LoyaltyPointConvertRatio? = null,
    val isUsing: Boolean? = null,
    /** Whether the cart's points-pay lines are paid with points. */
    val isUsingPointsPay: Boolean? = null,
    val discountPrice: BigDecimal? = null,
    val totalBalancePoint: BigDecimal? = null,
    val totalPointsPay: TotalPointsPay? = null,
    val prompt: String? = null,
    val ruleDescription: String? = null,
    val description: String? = null,
    val checkoutDiscountPrice: BigDecimal? = null,
    val checkoutPoints: BigDecimal? = null,
)

/** So many points are worth so many dollars. */
class LoyaltyPointConvertRatio(
    val points: BigDecimal? = null,
    val dollars: BigDecimal? = null,
)

/** The points the cart's points-pay lines take together. */
class TotalPointsPay(val totalPoints: BigDecimal? = null, val totalDiscount: BigDecimal? = null)

/** The promo code applied to the cart and what it takes off. */
class PromoCodeInfo(
    val promoCode: String? = null,
    val isMatched: Boolean? = null,
    val discountPrice: BigDecimal? = null,
)

/** A shipping coupon of the member and whether the cart can use it. */
class ShippingCouponDetail(
    val slaveId: Long = 0L,
    val discountTypeDef: String? = null,
    val discountPrice: BigDecimal = BigDecimal.ZERO,
    val discountPercent: Double? = null,
    val isMatchShoppingCartShopShippingProfile: Boolean? = null,
    val isShoppingCartItemsMeetRange: Boolean? = null,
    val hasECouponUsingMinPrice: Boolean? = null,
    val isAchieveUsingMinPrice: Boolean? = null,
    val isAchievePieceThreshold: Boolean? = null,
    /** The coupon's tag text, shown on the shipping row it discounts. */
    val ticketDisplayText: String? = null,
)

/** An e-coupon of the member and whether the cart can use it (its fields keep the wire's names). */
class ECouponCouponDetail(
    @JvmField val SlaveId: Long = 0L,
    @JvmField val IsShoppingCartItemsMeetRange: Boolean = false,
    @JvmField val HasECouponUsingMinPrice: Boolean = false,
    @JvmField val IsAchieveUsingMinPrice: Boolean = false,
)

/** A gift coupon of the member: whether it is picked, in stock and usable for this cart. */
class GiftECouponCouponDetail(
    val slaveId: Long = 0L,
    val isSelected: Boolean? = null,
    val hasStock: Boolean? = null,
    val hasECouponUsingMinPrice: Boolean? = null,
    val isAchieveUsingMinPrice: Boolean? = null,
)

/** Whether the cart offers to claim all the shop's coupons, and how many are unclaimed. */
class ECouponClaimAll(
    val isAllowClaimAll: Boolean? = null,
    val unClaimedCouponCount: Int? = null,
)

/**
 * A shipping type the checkout step offers (CheckoutType.displayShippingTypeList): its profile, fees,
 * promotions and delivery types; the cart's selected one (ShoppingCartData.selectedCheckoutShippingTypeGroup)
 * is one of them, holding only its selected delivery types. An oversea type is split into one per delivery type by the
 * checkout presenter, hence the vars.
 */
class DisplayShippingType {
    /** The shipping type's own name (the other-options page's title); blank: the profile's wording. */
    var name: String = ""
    var shippingProfileTypeDef: String? = null
    var shippingAreaId: Long? = null
    var totalFee: BigDecimal = BigDecimal.ZERO
    var fee: BigDecimal? = null
    var isRecommand: Boolean = false
    var payShippingPromotionList: List<PayShippingPromotion>? = null
    var deliveryTypeList: List<DeliveryTypeList> = emptyList()
    /** The promotions' discount on the type's fee (negative, as the summary reads it; zero when none). */
    var totalPromotionDiscount: BigDecimal = BigDecimal.ZERO
}

/** A pay type the checkout step offers (CheckoutType.displayPayTypeList): its name, its statistics type and, for instalments, its plan. */
class DisplayPayType(
    val displayName: String? = null,
    val statisticsTypeDef: String? = null,
    val installmentType: InstallmentType = InstallmentType(),
)

/** An instalment plan of the CreditCardInstallment pay type; its id tells the plans apart. */
class InstallmentType(val id: Long? = null)

/** Whether the cart is over a weight limit: its free gifts, the selected delivery type, and whether it ships in several deliveries. */
class Overweight(
    val isFreeGiftOverweight: Boolean = false,
    val isMultipleDeliveryType: Boolean = false,
    val isSelectedDeliveryOverweight: Boolean = false,
)

/** A free-gift promotion of the cart with the gifts it gives (ShoppingCartData.freeGiftPromotionList). */
class FreeGiftPromotionList(val freeGiftList: List<FreeGiftList> = emptyList())

/** One gift of a free-gift promotion, by its title. */
class FreeGiftList(val title: String = "")
