/*
 * Gson turns the quick-checkout order-info answer into a tree: Data holds the receiver and
 * ShoppingCartData, which holds the pay type, sale pages, promotions, coupons, amounts and the
 * next-step button and alert. Amounts are BigDecimal, so money keeps exact decimals. Only the
 * top-level data is non-null; every nested field is nullable, so a missing block can appear at any
 * level.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The quick-checkout order info (WebApiService.getQuickCheckoutOrderInfo): the receiver and the
 * cart as the quick-checkout popup shows them (read by QuickCheckoutRepo.fetchOrderInfo).
 */
data class QuickCheckoutOderInfo(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: Data,
) {
    /**
     * Either part can be missing from the answer.
     */
    data class Data(
        @SerializedName("ShoppingCartData") val shoppingCartData: ShoppingCartData?,
        @SerializedName("Receiver") val receiver: Receiver?,
    )

    /**
     * The receiver's address comes in three parts: city, district and detail.
     */
    data class Receiver(
        @SerializedName("FullName") val fullName: String?,
        @SerializedName("CellPhone") val cellPhone: String?,
        @SerializedName("City") val city: String?,
        @SerializedName("District") val district: String?,
        @SerializedName("AddressDetail") val addressDetail: String?,
    )

    /**
     * Totals, shipping fee and each kind of discount come as separate amounts; the selected
     * free-shipping coupon is given by a SlaveId, the same kind of id each FreeShippingECoupon
     * carries.
     */
    data class ShoppingCartData(
        @SerializedName("PayType") val payType: PayType?,
        @SerializedName("RetailStoreShippingInfo") val retailStoreShippingInfo: RetailStoreShippingInfo?,
        @SerializedName("SalePageGroupList") val salePageGroupList: List<SalePageGroup>?,
        @SerializedName("SoldOutSalePage") val soldOutSalePage: List<SalePage>?,
        @SerializedName("PromotionList") val promotionList: List<Promotion>?,
        @SerializedName("TotalPrice") val totalPrice: BigDecimal?,
        @SerializedName("TotalPayment") val totalPayment: BigDecimal?,
        @SerializedName("ShippingFee") val shippingFee: BigDecimal?,
        @SerializedName("FreeShippingECouponList") val freeShippingECouponList: List<FreeShippingECoupon>?,
        @SerializedName("SelectedFreeShippingECouponSlaveId") val selectedFreeShippingECouponSlaveId: Long?,
        @SerializedName("NormalPromotionDiscount") val normalPromotionDiscount: BigDecimal?,
        @SerializedName("ECouponDiscount") val eCouponDiscount: BigDecimal?,
        @SerializedName("PromoCodeInfo") val promoCodeInfo: PromoCodeInfo?,
        @SerializedName("NextStepButtonInfo") val nextStepButtonInfo: NextStepButtonInfo?,
        @SerializedName("NextStepAlert") val nextStepAlert: NextStepAlert?,
    )

    /**
     * The pay type's code (type) and the text shown for it (displayName).
     */
    data class PayType(
        @SerializedName("DisplayName") val displayName: String?,
        @SerializedName("Type") val type: String?,
    )

    /** Forced-purchase SKUs (their outer ids) of the retail-store shipping. */
    data class RetailStoreShippingInfo(
        @SerializedName("ForcedPurchasedList") val forcedPurchasedList: List<String>?,
    )

    /**
     * The list is read from the JSON key SalePageList though the property is named telreMex.
     */
    data class SalePageGroup(
        @SerializedName("SalePageList") val telreMex: List<SalePage>?,
    )

    /**
     * One cart line, the same type for grouped pages and for sold-out ones.
     */
    data class SalePage(
        @SerializedName("Title") val title: String?,
        @SerializedName("Qty") val qty: Int?,
        @SerializedName("TotalPrice") val totalPrice: BigDecimal?,
        @SerializedName("SaleProductSkuOuterId") val saleProductSkuOuterId: String?,
        @SerializedName("SalePageGiftList") val salePageGiftList: List<Gift>?,
    )

    /**
     * A gift's quantity is sellingQty, kept apart from the sale page's qty.
     */
    data class Gift(
        @SerializedName("Title") val title: String?,
        @SerializedName("SellingQty") val sellingQty: Int?,
    )

    /**
     * Condition and discount kinds arrive as text; the Booleans tell whether the cart meets the
     * condition and whether the free gift is sold out.
     */
    data class Promotion(
        @SerializedName("PromotionConditionTypeDef") val promotionConditionTypeDef: String?,
        @SerializedName("PromotionConditionDiscountTypeDef") val promotionConditionDiscountTypeDef: String?,
        @SerializedName("IsPromotionMatchCondition") val isPromotionMatchCondition: Boolean?,
        @SerializedName("IsPromotionFreeGiftSoldOut") val isPromotionFreeGiftSoldOut: Boolean?,
        @SerializedName("ConditionTitle") val conditionTitle: String?,
        @SerializedName("DiscountTitle") val discountTitle: String?,
    )

    /**
     * A free-shipping coupon by its SlaveId and the amount it takes off.
     */
    data class FreeShippingECoupon(
        @SerializedName("SlaveId") val slaveId: Long?,
        @SerializedName("DiscountPrice") val discountPrice: BigDecimal?,
    )

    /**
     * The promo code entered, whether it matched and its discount.
     */
    data class PromoCodeInfo(
        @SerializedName("IsMatched") val isMatched: Boolean?,
        @SerializedName("DiscountPrice") val discountPrice: BigDecimal?,
        @SerializedName("PromoCode") val promoCode: String?,
    )

    /**
     * Whether the next step is enabled and the message for when it is not.
     */
    data class NextStepButtonInfo(
        @SerializedName("IsEnable") val isEnable: Boolean?,
        @SerializedName("DisableMessage") val disableMessage: String?,
    )

    /**
     * isShowPopup decides whether the alert shows; it has a message and up to two buttons.
     */
    data class NextStepAlert(
        @SerializedName("Message") val message: String?,
        @SerializedName("LeftButton") val leftButton: AlertButton?,
        @SerializedName("RightButton") val rightButton: AlertButton?,
        @SerializedName("IsShowPopup") val isShowPopup: Boolean?,
    )

    /**
     * A button's label, its kind as text and a path.
     */
    data class AlertButton(
        @SerializedName("Name") val name: String?,
        @SerializedName("Type") val type: String?,
        @SerializedName("Path") val path: String?,
    )
}
