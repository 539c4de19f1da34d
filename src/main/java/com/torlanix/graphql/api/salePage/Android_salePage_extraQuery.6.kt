package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.timestamp.Timestamp

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class Android_salePage_extraQuery(
    val saleId: Int,
    val shopId: Int
) : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data,
    Operation.Variables> {
    data class MainInfo(
        val __typename: String = "SalePageMainInfoData",
        val installmentList: List<InstallmentList?>?,
        val isShowSoldQty: Boolean?,
        /**
         *  顯示的購買數
         */
        val soldQty: Int?,
        val isShowStockQty: Boolean?,
        val isShowTelriNexList: Boolean?,
        /**
         *  交易紀錄顯示的Uri
         */
        val telriNexListUri: TelriNexListUri?,
        /**
         *  商品價格 - 是否自動排除 ECoupon折扣
         */
        val isDisplayExcludeECouponDiscount: Boolean?,
        val promotions: List<Promotion?>?,
        val eCoupons: List<ECoupon?>?,
        val freeShippingTypeTag: FreeShippingTypeTag?,
        /**
         *  滿額贈 金額
         */
        val purchaseExtraAmountThresholdV2: Double?,
        /**
         *  是否滿額贈 活動
         */
        val isPurchaseExtra: Boolean?,
        val salePageKindDef: String?,
        /**
         *  海外商品運送狀態
         */
        val canOverseaShipping: Boolean?,
        val isAPPOnlyPromotion: Boolean?,
        /**
         *  是否支援預訂
         */
        val isEnableBookingPickupDate: Boolean?,
        /**
         *  準備天數
         */
        val prepareDays: Int?,
        /**
         *  可預約時間開始
         */
        val availablePickupStartDateTime: Timestamp?,
        /**
         *  可預約時間結束
         */
        val availablePickupEndDateTime: Timestamp?,
        val locationId: Int?,
        val serviceType: String?,
        val promotionSkuPrices: List<PromotionSkuPrice?>?
    ) {
        /**
         * Writes the fields in the same order and at the same indices as RESPONSE_FIELDS, so a
         * MainInfo read by invoke() can be written back out field for field.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.h(RESPONSE_FIELDS[0], __typename)
                // A null list is passed through as null, and a null element inside the list is
                // written as a null item rather than skipped, so element positions are kept.
                writer.f(RESPONSE_FIELDS[1], installmentList) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value?.marshaller())
                    }
                }
                writer.d(RESPONSE_FIELDS[2], isShowSoldQty)
                writer.a(RESPONSE_FIELDS[3], soldQty)
                writer.d(RESPONSE_FIELDS[4], isShowStockQty)
                writer.d(RESPONSE_FIELDS[5], isShowTelriNexList)
                writer.e(RESPONSE_FIELDS[6], telriNexListUri?.marshaller())
                writer.d(RESPONSE_FIELDS[7], isDisplayExcludeECouponDiscount)
                writer.f(RESPONSE_FIELDS[8], promotions) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value?.marshaller())
                    }
                }
                writer.f(RESPONSE_FIELDS[9], eCoupons) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value?.marshaller())
                    }
                }
                writer.e(RESPONSE_FIELDS[10], freeShippingTypeTag?.marshaller())
                writer.b(RESPONSE_FIELDS[11], purchaseExtraAmountThresholdV2)
                writer.d(RESPONSE_FIELDS[12], isPurchaseExtra)
                writer.h(RESPONSE_FIELDS[13], salePageKindDef)
                writer.d(RESPONSE_FIELDS[14], canOverseaShipping)
                writer.d(RESPONSE_FIELDS[15], isAPPOnlyPromotion)
                writer.d(RESPONSE_FIELDS[16], isEnableBookingPickupDate)
                writer.a(RESPONSE_FIELDS[17], prepareDays)
                // The date-time fields are custom scalars, so they must be cast to CustomTypeField
                // for the writer to apply the Timestamp adapter; the cast only holds while entries
                // 18 and 19 stay custom-type fields.
                writer.g(RESPONSE_FIELDS[18] as ResponseField.CustomTypeField,
                    availablePickupStartDateTime)
                writer.g(RESPONSE_FIELDS[19] as ResponseField.CustomTypeField, availablePickupEndDateTime)
                writer.a(RESPONSE_FIELDS[20], locationId)
                writer.h(RESPONSE_FIELDS[21], serviceType)
                writer.f(RESPONSE_FIELDS[22], promotionSkuPrices) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value?.marshaller())
                    }
                }
            }

        /**
         * Lists every property by name so logged responses show all fields, including the nested
         * lists.
         */
        override fun toString(): String {
            return "MainInfo(__typename=$__typename, installmentList=$installmentList, " +
                    "isShowSoldQty=$isShowSoldQty, soldQty=$soldQty, isShowStockQty=$isShowStockQty, " +
                    "isShowTelriNexList=$isShowTelriNexList, telriNexListUri=$telriNexListUri, " +
                    "isDisplayExcludeECouponDiscount=$isDisplayExcludeECouponDiscount, " +
                    "promotions=$promotions, eCoupons=$eCoupons, freeShippingTypeTag=$freeShippingTypeTag, " +
                    "purchaseExtraAmountThresholdV2=$purchaseExtraAmountThresholdV2, " +
                    "isPurchaseExtra=$isPurchaseExtra, salePageKindDef=$salePageKindDef, " +
                    "canOverseaShipping=$canOverseaShipping, isAPPOnlyPromotion=$isAPPOnlyPromotion, " +
                    "isEnableBookingPickupDate=$isEnableBookingPickupDate, prepareDays=$prepareDays, " +
                    "availablePickupStartDateTime=$availablePickupStartDateTime, " +
                    "availablePickupEndDateTime=$availablePickupEndDateTime, locationId=$locationId, " +
                    "serviceType=$serviceType, promotionSkuPrices=$promotionSkuPrices)"
        }

        companion object {
            /**
             * Each entry's position is the index used by both marshaller() and invoke(), so
             * inserting, removing or reordering a field here means renumbering every
             * RESPONSE_FIELDS[n] in both places, or values will be read into and written from the
             * wrong properties.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.b_2.i("__typename", "__typename",
                        false), ResponseField.b_2.g("installmentList",
                        "installmentList",
                       true),
                        ResponseField.b_2.d("isShowSoldQty", "isShowSoldQty",
                       true),
                        ResponseField.b_2.f("soldQty", "soldQty", true),
                        ResponseField.b_2.d("isShowStockQty", "isShowStockQty",
                        true), ResponseField.b_2.d("isShowTelriNexList",
                        "isShowTelriNexList", true), ResponseField.b_2.h("telriNexListUri",
                        "telriNexListUri", true), ResponseField.b_2.d("isDisplayExcludeECouponDiscount",
                        "isDisplayExcludeECouponDiscount", true),
                        ResponseField.b_2.g("promotions", "promotions", true),
                        ResponseField.b_2.g("eCoupons", "eCoupons", true),
                        ResponseField.b_2.h("freeShippingTypeTag", "freeShippingTypeTag", true),
                        ResponseField.b_2.a("purchaseExtraAmountThresholdV2",
                        "purchaseExtraAmountThresholdV2", true), ResponseField.b_2.d("isPurchaseExtra",
                        "isPurchaseExtra", true), ResponseField.b_2.i("salePageKindDef",
                        "salePageKindDef", true), ResponseField.b_2.d("canOverseaShipping",
                        "canOverseaShipping", true), ResponseField.b_2.d("isAPPOnlyPromotion",
                        "isAPPOnlyPromotion", true), ResponseField.b_2.d("isEnableBookingPickupDate",
                        "isEnableBookingPickupDate", true), ResponseField.b_2.f("prepareDays",
                        "prepareDays", true), ResponseField.b_2.e("availablePickupStartDateTime",
                        "availablePickupStartDateTime", "AvailablePickupStartDateTime", true, null),
                        ResponseField.b_2.e("availablePickupEndDateTime", "availablePickupEndDateTime",
                        "AvailablePickupEndDateTime", true, null),
                        ResponseField.b_2.f("locationId", "locationId", true),
                        ResponseField.b_2.i("serviceType", "serviceType", true),
                        ResponseField.b_2.g("promotionSkuPrices", "promotionSkuPrices", true))

            fun Mapper(): ResponseFieldMapper<MainInfo> = ResponseFieldMapper { invoke(it) }

            /**
             * Builds a MainInfo from one response object; every field except __typename may come
             * back null, and list elements may also be null.
             */
            operator fun invoke(reader: ResponseReader): MainInfo {
                // __typename is declared non-nullable in RESPONSE_FIELDS, so a response without it
                // throws here instead of building a MainInfo with a null type name.
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val installmentList = reader.h(RESPONSE_FIELDS[1]) { reader ->
                    reader.b { reader ->
                        InstallmentList(reader)
                    }
                }
                val isShowSoldQty = reader.e(RESPONSE_FIELDS[2])
                val soldQty = reader.f(RESPONSE_FIELDS[3])
                val isShowStockQty = reader.e(RESPONSE_FIELDS[4])
                val isShowTelriNexList = reader.e(RESPONSE_FIELDS[5])
                val telriNexListUri = reader.c(RESPONSE_FIELDS[6]) { reader ->
                    TelriNexListUri(reader)
                }
                val isDisplayExcludeECouponDiscount = reader.e(RESPONSE_FIELDS[7])
                val promotions = reader.h(RESPONSE_FIELDS[8]) { reader ->
                    reader.b { reader ->
                        Promotion(reader)
                    }
                }
                val eCoupons = reader.h(RESPONSE_FIELDS[9]) { reader ->
                    reader.b { reader ->
                        ECoupon(reader)
                    }
                }
                val freeShippingTypeTag = reader.c(RESPONSE_FIELDS[10]) { reader ->
                    FreeShippingTypeTag(reader)
                }
                val purchaseExtraAmountThresholdV2 = reader.a(RESPONSE_FIELDS[11])
                val isPurchaseExtra = reader.e(RESPONSE_FIELDS[12])
                val salePageKindDef = reader.b(RESPONSE_FIELDS[13])
                val canOverseaShipping = reader.e(RESPONSE_FIELDS[14])
                val isAPPOnlyPromotion = reader.e(RESPONSE_FIELDS[15])
                val isEnableBookingPickupDate = reader.e(RESPONSE_FIELDS[16])
                val prepareDays = reader.f(RESPONSE_FIELDS[17])
                // The Timestamp type argument must match the scalar type registered for these
                // custom fields, or reading them fails.
                val availablePickupStartDateTime =
                    reader.g<Timestamp>(RESPONSE_FIELDS[18] as ResponseField.CustomTypeField)
                val availablePickupEndDateTime =
                    reader.g<Timestamp>(RESPONSE_FIELDS[19] as ResponseField.CustomTypeField)
                val locationId = reader.f(RESPONSE_FIELDS[20])
                val serviceType = reader.b(RESPONSE_FIELDS[21])
                val promotionSkuPrices = reader.h(RESPONSE_FIELDS[22]) { reader ->
                    reader.b { reader ->
                        PromotionSkuPrice(reader)
                    }
                }
                // Arguments are passed by position, so this order must follow the constructor's
                // parameter order, not the RESPONSE_FIELDS order, if the two ever diverge.
                return MainInfo(__typename, installmentList, isShowSoldQty,
                        soldQty, isShowStockQty, isShowTelriNexList, telriNexListUri, isDisplayExcludeECouponDiscount,
                        promotions, eCoupons, freeShippingTypeTag, purchaseExtraAmountThresholdV2,
                        isPurchaseExtra, salePageKindDef, canOverseaShipping, isAPPOnlyPromotion,
                        isEnableBookingPickupDate, prepareDays, availablePickupStartDateTime,
                        availablePickupEndDateTime, locationId, serviceType, promotionSkuPrices
                        )
            }
        }
    }

    /**
     * The default __typename is only used when a MajorShopCategory is built directly; one read
     * from a response always takes the server's value.
     */
    data class MajorShopCategory(
        val __typename: String = "WelneRex",
        val categoryId: Int?,
        val categoryName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.h(RESPONSE_FIELDS[0], __typename)
                writer.a(RESPONSE_FIELDS[1], categoryId)
                writer.h(RESPONSE_FIELDS[2], categoryName)
            }

        override fun toString(): String {
            return "MajorShopCategory(__typename=$__typename, categoryId=$categoryId, " +
                    "categoryName=$categoryName)"
        }

        /**
         * Compares __typename as well as the data, so two categories with the same id and name but
         * different type names are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MajorShopCategory) return false
            val __typename = this.__typename
            if (__typename != other.__typename) return false
            val categoryId = this.categoryId
            if (categoryId != other.categoryId) return false
            val categoryName = this.categoryName
            if (categoryName != other.categoryName) return false
            return true
        }

        /**
         * Uses the usual 31 multiplier, with null fields counting as 0, so that objects equal
         * under equals() always have the same hash.
         */
        override fun hashCode(): Int {
            var __typename = this.__typename
            var result = __typename.hashCode()
            result = result * 31 + (categoryId?.hashCode() ?: 0)
            result = result * 31 + (categoryName?.hashCode() ?: 0)
            return result
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.b_2.i("__typename", "__typename",
                        false), ResponseField.b_2.f("categoryId", "categoryId", true),
                        ResponseField.b_2.i("categoryName", "categoryName", true))

            fun Mapper(): ResponseFieldMapper<MajorShopCategory> = ResponseFieldMapper { invoke(it) }

            /**
             * categoryId and categoryName may both be null; only a missing __typename makes this
             * throw.
             */
            operator fun invoke(reader: ResponseReader): MajorShopCategory {
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val categoryId = reader.f(RESPONSE_FIELDS[1])
                val categoryName = reader.b(RESPONSE_FIELDS[2])
                return MajorShopCategory(__typename, categoryId, categoryName)
            }
        }
    }
}
