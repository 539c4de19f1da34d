package com.torlanix.graphql.api.salePage

import b0.m_2
import b0.o_2
import b0.q_2
import com.torlanix.graphql.api.type.CustomType
import app.timestamp.Timestamp

/**
 * Data appears as both the first and second type argument.
 */
class Android_salePage_extraQuery :
    o_2<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, m_2.b_2> {

    /**
     * Every property except __typename is nullable, so reading code must handle null for any of
     * them, including each element inside the lists.
     */
    data class MainInfo(
        val __typename: String,
        val installmentList: List<InstallmentList?>?,
        val isShowSoldQty: Boolean?,
        val soldQty: Int?,
        val isShowStockQty: Boolean?,
        val isShowTelriNexList: Boolean?,
        val telriNexListUri: TelriNexListUri?,
        val isDisplayExcludeECouponDiscount: Boolean?,
        val promotions: List<Promotion?>?,
        val eCoupons: List<ECoupon?>?,
        val freeShippingTypeTag: FreeShippingTypeTag?,
        val purchaseExtraAmountThresholdV2: Double?,
        val isPurchaseExtra: Boolean?,
        val salePageKindDef: String?,
        val canOverseaShipping: Boolean?,
        val isAPPOnlyPromotion: Boolean?,
        val isEnableBookingPickupDate: Boolean?,
        val prepareDays: Int?,
        val availablePickupStartDateTime: Timestamp?,
        val availablePickupEndDateTime: Timestamp?,
        val locationId: Int?,
        val serviceType: String?,
        val promotionSkuPrices: List<PromotionSkuPrice?>?
    ) {
        /**
         * The field table is kept private to this class.
         */
        companion object {
            /**
             * The entries follow the constructor's property order one for one, and each passes the
             * property name twice, so a field added, removed or renamed in the constructor needs
             * the same change here in the same position. Only the __typename entry passes false as
             * its last argument, and __typename is also the only non-nullable property.
             */
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.b_2.i("__typename", "__typename", false),
                q_2.b_2.g("installmentList", "installmentList", null, true, null),
                q_2.b_2.a("isShowSoldQty", "isShowSoldQty", true),
                q_2.b_2.f("soldQty", "soldQty", true),
                q_2.b_2.a("isShowStockQty", "isShowStockQty", true),
                q_2.b_2.a("isShowTelriNexList", "isShowTelriNexList", true),
                q_2.b_2.h(
                    "telriNexListUri",
                    "telriNexListUri",
                    null,
                    true,
                    null
                ),
                q_2.b_2.a("isDisplayExcludeECouponDiscount", "isDisplayExcludeECouponDiscount", true),
                q_2.b_2.g("promotions", "promotions", null, true, null),
                q_2.b_2.g("eCoupons", "eCoupons", null, true, null),
                q_2.b_2.h("freeShippingTypeTag", "freeShippingTypeTag", null, true, null),
                q_2.b_2.c("purchaseExtraAmountThresholdV2", "purchaseExtraAmountThresholdV2"),
                q_2.b_2.a("isPurchaseExtra", "isPurchaseExtra", true),
                q_2.b_2.i("salePageKindDef", "salePageKindDef", true),
                q_2.b_2.a("canOverseaShipping", "canOverseaShipping", true),
                q_2.b_2.a("isAPPOnlyPromotion", "isAPPOnlyPromotion", true),
                q_2.b_2.a("isEnableBookingPickupDate", "isEnableBookingPickupDate", true),
                q_2.b_2.f("prepareDays", "prepareDays", true),
                q_2.b_2.b(CustomType.TIMESTAMP, "availablePickupStartDateTime",
                    "availablePickupStartDateTime"),
                q_2.b_2.b(CustomType.TIMESTAMP, "availablePickupEndDateTime", "availablePickupEndDateTime"),
                q_2.b_2.f("locationId", "locationId", true),
                q_2.b_2.i("serviceType", "serviceType", true),
                q_2.b_2.g("promotionSkuPrices", "promotionSkuPrices", null, true, null)
            )
        }
    }
}
