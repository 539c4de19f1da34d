package com.torlanix.graphql.api.salePage

import b0.Operation
import b0.OperationName
import b0.Query
import b0.ResponseField

import d0.ResponseFieldMapper
import d0.ResponseFieldMarshaller
import d0.ResponseReader

import oq.EmptyList
import oq.EmptyMap
import oq.t0_2

class Android_salePage_extraQuery :
    Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {

    companion object {
        /**
         * Exposes the operation name and query text through the companion.
         */
        fun getOPERATION_NAME(): OperationName = OPERATION_NAME

        fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT
    }

    /**
     * The typename default only applies when the tag is built by hand; invoke() always passes the
     * value read from the response.
     */
    data class FreeShippingTypeTag(
        val __typename: String = "FreeShippingTypeTag",
        val hasFreeShippingTypeTag: Boolean?,
        val bestFreeShippingTypeTag: String?
    ) {
        /**
         * Writes the fields in the same order and at the same indices that invoke() reads them, so
         * a written tag can be read back unchanged.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], hasFreeShippingTypeTag)
            writer.writeString(RESPONSE_FIELDS[2], bestFreeShippingTypeTag)
        }

        companion object {
            /**
             * Positions here are shared by marshaller() and invoke(): inserting a field in the
             * middle shifts every later index, so both must be updated together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.a("hasFreeShippingTypeTag", "hasFreeShippingTypeTag", true),
                ResponseField.i("bestFreeShippingTypeTag", "bestFreeShippingTypeTag", true)
            )

            fun Mapper(): ResponseFieldMapper<FreeShippingTypeTag> = FreeShippingTypeTagMapper()

            /**
             * Reads the fields in array order and builds the tag; only __typename is required.
             */
            operator fun invoke(reader: ResponseReader): FreeShippingTypeTag {
                // The typename is required, so a response without it fails here with a
                // NullPointerException instead of building a partial tag.
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val hasFreeShippingTypeTag = reader.readBoolean(RESPONSE_FIELDS[1])
                val bestFreeShippingTypeTag: String? = reader.readString(RESPONSE_FIELDS[2])
                return FreeShippingTypeTag(__typename, hasFreeShippingTypeTag, bestFreeShippingTypeTag)
            }
        }
    }

    data class HotList(
        val __typename: String = "SalePageHotList",
        val data: List<Data1?>?,
        val count: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list is passed through as null; within a list, a null item is written as a
            // null object rather than skipped, which keeps the item count and positions.
            writer.writeList(RESPONSE_FIELDS[1], data) { values, listItemWriter ->
                values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
            writer.writeInt(RESPONSE_FIELDS[2], count)
        }

        companion object {
            /**
             * Index 1 is the list and index 2 the count; marshaller() and invoke() both rely on
             * this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.forList("data", "data", null, true, null),
                ResponseField.f("count", "count", true)
            )

            /**
             * Each call returns a new mapper that delegates to invoke().
             */
            fun Mapper(): ResponseFieldMapper<HotList> = HotListMapper()

            operator fun invoke(reader: ResponseReader): HotList {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Each list item is read as a nested Data1 object; the list itself, and any item
                // in it, may come back null.
                val data = reader.readList<Data1>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Data1> { objectReader -> Data1(objectReader) }
                }
                val count = reader.readInt(RESPONSE_FIELDS[2])
                return HotList(__typename, data, count)
            }
        }
    }

    data class InstallmentList(
        val __typename: String = "InstallmentShopInstallmentList",
        val hasInterest: Boolean?,
        val bankList: List<String?>?,
        val displayName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], hasInterest)
            // Bank names are written one string per item, and null entries are written as nulls,
            // so the list keeps its length.
            writer.writeList(RESPONSE_FIELDS[2], bankList) { values, listItemWriter ->
                values?.forEach { value -> listItemWriter.writeString(value) }
            }
            writer.writeString(RESPONSE_FIELDS[3], displayName)
        }

        companion object {
            /**
             * The order is __typename, hasInterest, bankList, displayName; the reader and writer
             * below index into it by position.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.a("hasInterest", "hasInterest", true),
                ResponseField.forList("bankList", "bankList", null, true, null),
                ResponseField.i("displayName", "displayName", true)
            )

            fun Mapper(): ResponseFieldMapper<InstallmentList> = InstallmentListMapper()

            operator fun invoke(reader: ResponseReader): InstallmentList {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val hasInterest = reader.readBoolean(RESPONSE_FIELDS[1])
                // Each list item is a plain string, not an object, so no nested reader is needed.
                val bankList = reader.readList<String>(RESPONSE_FIELDS[2]) { listItemReader ->
                    listItemReader.readString()
                }
                val displayName: String? = reader.readString(RESPONSE_FIELDS[3])
                return InstallmentList(__typename, hasInterest, bankList, displayName)
            }
        }
    }

    data class LayoutTemplate(
        val __typename: String = "LayoutTemplateData",
        val title: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>

            init {
                t0_2.d()
                val typenameField = ResponseField(
                    ResponseField.Type.STRING, "__typename", "__typename",
                    EmptyMap as Map<String, Any?>, false, EmptyList
                )
                t0_2.d()
                val titleField = ResponseField(
                    ResponseField.Type.STRING, "title", "title",
                    EmptyMap as Map<String, Any?>, true, EmptyList
                )
                // Field order in this array is the index the marshaller and reader use: 0 is
                // __typename, 1 is title.
                RESPONSE_FIELDS = arrayOf(typenameField, titleField)
            }

            fun Mapper(): ResponseFieldMapper<LayoutTemplate> = LayoutTemplateMapper()

            operator fun invoke(reader: ResponseReader): LayoutTemplate {
                // Throws NullPointerException when the response carries no __typename, since the
                // field is declared non-null.
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Title may be absent; a null is kept rather than replaced.
                val title: String? = reader.readString(RESPONSE_FIELDS[1])
                return LayoutTemplate(__typename, title)
            }
        }
    }

    class MainInfo(
        private val __typename: String,
        private val installmentList: List<InstallmentList>?,
        private val isShowSoldQty: Boolean?,
        private val soldQty: Int?,
        private val isShowStockQty: Boolean?,
        private val isShowTelriNexList: Boolean?,
        private val telriNexListUri: TelriNexListUri?,
        private val isDisplayExcludeECouponDiscount: Boolean?,
        private val promotions: List<Promotion>?,
        private val eCoupons: List<ECoupon>?,
        private val freeShippingTypeTag: FreeShippingTypeTag?,
        private val purchaseExtraAmountThresholdV2: Double?,
        private val isPurchaseExtra: Boolean?,
        private val salePageKindDef: String?,
        private val canOverseaShipping: Boolean?,
        private val isAPPOnlyPromotion: Boolean?,
        private val isEnableBookingPickupDate: Boolean?,
        private val prepareDays: Int?
    )
}

/**
 * Adapts the companion's invoke() to the ResponseFieldMapper interface, so callers can use
 * Mapper() without knowing the read logic.
 */
private class FreeShippingTypeTagMapper : ResponseFieldMapper<Android_salePage_extraQuery.FreeShippingTypeTag> {
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.FreeShippingTypeTag =
        Android_salePage_extraQuery.FreeShippingTypeTag.invoke(responseReader)
}

private class HotListMapper : ResponseFieldMapper<Android_salePage_extraQuery.HotList> {
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.HotList =
        Android_salePage_extraQuery.HotList.invoke(responseReader)
}

private class InstallmentListMapper : ResponseFieldMapper<Android_salePage_extraQuery.InstallmentList> {
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.InstallmentList =
        Android_salePage_extraQuery.InstallmentList.invoke(responseReader)
}

private class LayoutTemplateMapper : ResponseFieldMapper<Android_salePage_extraQuery.LayoutTemplate> {
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.LayoutTemplate =
        Android_salePage_extraQuery.LayoutTemplate.invoke(responseReader)
}
