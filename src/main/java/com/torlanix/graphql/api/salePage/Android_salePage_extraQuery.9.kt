package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType
import app.timestamp.Timestamp

/**
 * Query with no variables, so every request built from this class sends the same document and its
 * result depends only on the literal arguments written in QUERY_DOCUMENT.
 */
class Android_salePage_extraQuery : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {
    override fun operationName(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return Android_salePage_extraQuery.QUERY_DOCUMENT
    }

    /**
     * Returns the shared empty variables; any argument for the query has to be edited into
     * QUERY_DOCUMENT itself.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * Passes the parsed data through unchanged, so the parsed and wrapped result types are the
     * same Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * One price row per SKU inside a promotion; the three prices must always be present, while
     * skuId and minBurdenPrice may be absent.
     */
    data class SkuPrice(
            val __typename: String = "SkuPrice",
            /**
             * 銷售價
             */
            val salePrice: Int,
            /**
             * 實際售價
             */
            val realPrice: Int,
            val entityPrice: Int,
            val skuId: String?,
            val minBurdenPrice: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes fields in the same index order as RESPONSE_FIELDS and invoke, so adding or
            // reordering a field means changing all three together.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeInt(RESPONSE_FIELDS[1], this.salePrice)
                writer.writeInt(RESPONSE_FIELDS[2], this.realPrice)
                writer.writeInt(RESPONSE_FIELDS[3], this.entityPrice)
                writer.writeString(RESPONSE_FIELDS[4], this.skuId)
                writer.writeInt(RESPONSE_FIELDS[5], this.minBurdenPrice)
            }
        }

        companion object {
            /**
             * Index positions here are shared with marshaller and invoke; entries marked false are
             * read with !! below, so a null from the server for them throws instead of yielding a
             * row.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.b_2.i("__typename", "__typename", false),
                    ResponseField.b_2.f("salePrice", "salePrice", false),
                    ResponseField.b_2.f("realPrice", "realPrice", false),
                    ResponseField.b_2.f("entityPrice", "entityPrice", false),
                    ResponseField.b_2.i("skuId", "skuId", true),
                    ResponseField.b_2.f("minBurdenPrice", "minBurdenPrice", true))

            fun Mapper(): ResponseFieldMapper<SkuPrice> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            operator fun invoke(reader: ResponseReader): SkuPrice {
                // A null here raises NullPointerException and fails the whole response, not just
                // this row.
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val salePrice = reader.f(RESPONSE_FIELDS[1])!!
                val realPrice = reader.f(RESPONSE_FIELDS[2])!!
                val entityPrice = reader.f(RESPONSE_FIELDS[3])!!
                // skuId and minBurdenPrice stay nullable because their field entries allow null.
                val skuId = reader.b(RESPONSE_FIELDS[4])
                val minBurdenPrice = reader.f(RESPONSE_FIELDS[5])
                return SkuPrice(__typename, salePrice, realPrice, entityPrice, skuId, minBurdenPrice)
            }
        }
    }

    /**
     * A promotion price block with its optional time window, label and SKU prices; every field but
     * __typename may be null.
     */
    data class PromotionSkuPrice(
            val __typename: String = "PromotionSkuPrice",
            val endDateTime: Timestamp?,
            val label: String?,
            val memberCollectionId: String?,
            val promotionEngineId: Int?,
            /**
             * 所有skuId、價格
             */
            val skuPrices: List<SkuPrice>?,
            val startDateTime: Timestamp?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The cast relies on RESPONSE_FIELDS[1] having been built with
                // CustomType.TIMESTAMP; changing that entry to another kind makes this cast throw.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.endDateTime)
                writer.writeString(RESPONSE_FIELDS[2], this.label)
                writer.writeString(RESPONSE_FIELDS[3], this.memberCollectionId)
                writer.writeInt(RESPONSE_FIELDS[4], this.promotionEngineId)
                // A null list writes no items; each present item is written through its own
                // SkuPrice marshaller.
                writer.writeList(RESPONSE_FIELDS[5], this.skuPrices) { values, listItemWriter ->
                    values?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
                }
                writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this.startDateTime)
            }
        }

        companion object {
            /**
             * endDateTime and startDateTime are the Timestamp custom-type entries, at indexes 1
             * and 6, which both the casts and the reads depend on.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.b_2.i("__typename", "__typename", false),
                    ResponseField.b_2.b(CustomType.TIMESTAMP, "endDateTime", "endDateTime"),
                    ResponseField.b_2.i("label", "label", true),
                    ResponseField.b_2.i("memberCollectionId", "memberCollectionId", true),
                    ResponseField.b_2.f("promotionEngineId", "promotionEngineId", true),
                    ResponseField.b_2.g("skuPrices", "skuPrices", null, true, null),
                    ResponseField.b_2.b(CustomType.TIMESTAMP, "startDateTime", "startDateTime"))

            fun Mapper(): ResponseFieldMapper<PromotionSkuPrice> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            operator fun invoke(reader: ResponseReader): PromotionSkuPrice {
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val endDateTime: Timestamp? = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val label = reader.b(RESPONSE_FIELDS[2])
                val memberCollectionId = reader.b(RESPONSE_FIELDS[3])
                val promotionEngineId = reader.f(RESPONSE_FIELDS[4])
                // Each list element is parsed as a nested SkuPrice, so a missing non-null price in
                // any element fails the whole read.
                val skuPrices = reader.h(RESPONSE_FIELDS[5]) { listItemReader ->
                    listItemReader.readObject { itemReader -> SkuPrice.invoke(itemReader) }
                }
                val startDateTime: Timestamp? = reader.readCustomType(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
                return PromotionSkuPrice(__typename, endDateTime, label, memberCollectionId, promotionEngineId,
                        skuPrices, startDateTime)
            }
        }
    }

    /**
     * The default __typename here is the GraphQL type name, not the class name; it only applies
     * when the object is built directly rather than read.
     */
    data class PromotionTargetMemberTierList(
            val __typename: String = "promotionTargetMemberTier",
            val promotionTargetMemberTierId: Int?,
            val crmShopMemberCardName: String?,
            val isPromotionEngine: Boolean?
    ) {
        /**
         * Same index contract as the other types: writer order follows RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeInt(RESPONSE_FIELDS[1], this.promotionTargetMemberTierId)
                writer.writeString(RESPONSE_FIELDS[2], this.crmShopMemberCardName)
                writer.writeBoolean(RESPONSE_FIELDS[3], this.isPromotionEngine)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.b_2.i("__typename", "__typename", false),
                    ResponseField.b_2.f("promotionTargetMemberTierId", "promotionTargetMemberTierId", true),
                    ResponseField.b_2.i("crmShopMemberCardName", "crmShopMemberCardName", true),
                    ResponseField.b_2.a("isPromotionEngine", "isPromotionEngine", true))

            fun Mapper(): ResponseFieldMapper<PromotionTargetMemberTierList> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * Only __typename is required; the tier id, card name and flag may each come back
             * null.
             */
            operator fun invoke(reader: ResponseReader): PromotionTargetMemberTierList {
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val promotionTargetMemberTierId = reader.f(RESPONSE_FIELDS[1])
                val crmShopMemberCardName = reader.b(RESPONSE_FIELDS[2])
                val isPromotionEngine = reader.e(RESPONSE_FIELDS[3])
                return PromotionTargetMemberTierList(__typename, promotionTargetMemberTierId, crmShopMemberCardName,
                        isPromotionEngine)
            }
        }
    }

    companion object {
        /**
         * Field names and nesting here must match the RESPONSE_FIELDS names used by the readers,
         * or the parsed values come back null and the required ones fail.
         */
        val QUERY_DOCUMENT: String =
                "query android_salePage_extra {\n" +
                        "  promotionActivity(promotionActivityId : 181715) {\n" +
                        "    __typename\n" +
                        "    promotionSkuPriceList {\n" +
                        "      __typename\n" +
                        "      endDateTime\n" +
                        "      label\n" +
                        "      memberCollectionId\n" +
                        "      promotionEngineId\n" +
                        "      skuPrices {\n" +
                        "        __typename\n" +
                        "        salePrice\n" +
                        "        realPrice\n" +
                        "        entityPrice\n" +
                        "        skuId\n" +
                        "        minBurdenPrice\n" +
                        "      }\n" +
                        "      startDateTime\n" +
                        "    }\n" +
                        "    promotionTargetMemberTierList {\n" +
                        "      __typename\n" +
                        "      promotionTargetMemberTierId\n" +
                        "      crmShopMemberCardName\n" +
                        "      isPromotionEngine\n" +
                        "    }\n" +
                        "  }\n" +
                        "}"
        /**
         * The name must match the operation named in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_salePage_extra"
            }
        }
    }
}
