package com.torlanix.graphql.api.salePage

import api.Operation
import api.OperationName
import api.Query
import api.ResponseField
import com.torlanix.graphql.api.type.CustomType
import response.ResponseFieldMapper
import response.ResponseFieldMarshaller
import response.ResponseReader
import app.timestamp.Timestamp

/**
 * Response model for this query; the three type arguments and the companion accessors form the
 * contract the query layer calls.
 */
class Android_salePage_extraQuery :
    Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {

    public companion object {
        public fun getOPERATION_NAME(): OperationName = OPERATION_NAME

        public fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT
    }

    /**
     * The __typename default only applies when built directly; invoke() always passes the value
     * read from the response.
     */
    public data class ProductBrandTag(
        public val __typename: String = "RelatedProductBrandTag",
        public val tagKey: String?,
        public val name: String?,
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.h(RESPONSE_FIELDS[0], __typename)
                writer.h(RESPONSE_FIELDS[1], tagKey)
                writer.h(RESPONSE_FIELDS[2], name)
            }
        }

        override fun toString(): String {
            return "ProductBrandTag(__typename=$__typename, tagKey=$tagKey, name=$name)"
        }

        public companion object {
            /**
             * Index order must match the writer calls in marshaller() and the reads in invoke();
             * inserting a field shifts every index that follows.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.i("tagKey", "tagKey", true),
                ResponseField.i("name", "name", true),
            )

            public fun Mapper(): ResponseFieldMapper<ProductBrandTag> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            public operator fun invoke(reader: ResponseReader): ProductBrandTag {
                // __typename is declared non-nullable in RESPONSE_FIELDS[0], so a response missing
                // it throws here instead of building a partial tag.
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val tagKey = reader.b(RESPONSE_FIELDS[1])
                val name = reader.b(RESPONSE_FIELDS[2])
                return ProductBrandTag(__typename, tagKey, name)
            }
        }
    }

    public data class Promotion(
        public val __typename: String = "PromotionListResult",
        public val promotionId: Int?,
        public val name: String?,
        public val isPromotionEngine: Boolean?,
        public val typeDef: String?,
        public val targetRegionTypeDef: String?,
        public val discountTypeDef: String?,
        public val startDateTime: Timestamp?,
        public val endDateTime: Timestamp?,
        public val salePagePromotionLabel: String?,
        public val promotionTargetMemberTierList: List<PromotionTargetMemberTierList?>?,
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.h(RESPONSE_FIELDS[0], __typename)
                writer.a(RESPONSE_FIELDS[1], promotionId)
                writer.h(RESPONSE_FIELDS[2], name)
                writer.d(RESPONSE_FIELDS[3], isPromotionEngine)
                writer.h(RESPONSE_FIELDS[4], typeDef)
                writer.h(RESPONSE_FIELDS[5], targetRegionTypeDef)
                writer.h(RESPONSE_FIELDS[6], discountTypeDef)
                // The cast relies on RESPONSE_FIELDS[7] being built with ResponseField.b and
                // CustomType.TIMESTAMP; any other kind at that index throws ClassCastException.
                writer.g(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, startDateTime)
                writer.g(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, endDateTime)
                writer.h(RESPONSE_FIELDS[9], salePagePromotionLabel)
                // A null list is passed through as a null field, and a null element writes a null
                // object so list positions are kept.
                writer.f(RESPONSE_FIELDS[10], promotionTargetMemberTierList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        override fun toString(): String {
            return "Promotion(__typename=$__typename, promotionId=$promotionId, name=$name, isPromotionEngine=$isPromotionEngine, typeDef=$typeDef, targetRegionTypeDef=$targetRegionTypeDef, discountTypeDef=$discountTypeDef, startDateTime=$startDateTime, endDateTime=$endDateTime, salePagePromotionLabel=$salePagePromotionLabel, promotionTargetMemberTierList=$promotionTargetMemberTierList)"
        }

        public companion object {
            /**
             * Reads, writes and this array share positions, so a field's ResponseField kind and
             * the reader or writer method called for it must be changed together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.f("promotionId", "promotionId", true),
                ResponseField.i("name", "name", true),
                ResponseField.a("isPromotionEngine", "isPromotionEngine", true),
                ResponseField.i("typeDef", "typeDef", true),
                ResponseField.i("targetRegionTypeDef", "targetRegionTypeDef", true),
                ResponseField.i("discountTypeDef", "discountTypeDef", true),
                ResponseField.b(CustomType.TIMESTAMP, "startDateTime", "startDateTime"),
                ResponseField.b(CustomType.TIMESTAMP, "endDateTime", "endDateTime"),
                ResponseField.i("salePagePromotionLabel", "salePagePromotionLabel", true),
                ResponseField.g("promotionTargetMemberTierList", "promotionTargetMemberTierList", null, true, null),
            )

            public fun Mapper(): ResponseFieldMapper<Promotion> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            public operator fun invoke(reader: ResponseReader): Promotion {
                // Only __typename is forced non-null; every other promotion field, including both
                // timestamps, may be absent.
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val promotionId = reader.f(RESPONSE_FIELDS[1])
                val name = reader.b(RESPONSE_FIELDS[2])
                val isPromotionEngine = reader.e(RESPONSE_FIELDS[3])
                val typeDef = reader.b(RESPONSE_FIELDS[4])
                val targetRegionTypeDef = reader.b(RESPONSE_FIELDS[5])
                val discountTypeDef = reader.b(RESPONSE_FIELDS[6])
                // The custom field is read untyped and cast to Timestamp?, so the adapter
                // registered for CustomType.TIMESTAMP has to produce Timestamp or null.
                val startDateTime = reader.g(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField) as Timestamp?
                val endDateTime = reader.g(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField) as Timestamp?
                val salePagePromotionLabel = reader.b(RESPONSE_FIELDS[9])
                // Each list element is parsed with PromotionTargetMemberTierList's reader invoke,
                // so its own field order governs this nested parse.
                val promotionTargetMemberTierList = reader.h(RESPONSE_FIELDS[10]) { listItemReader ->
                    listItemReader.readObject<PromotionTargetMemberTierList> { itemReader ->
                        PromotionTargetMemberTierList(itemReader)
                    }
                }
                // Argument order must follow the constructor's parameter order, since these are
                // positional and several neighbours share type String?.
                return Promotion(__typename, promotionId, name, isPromotionEngine, typeDef, targetRegionTypeDef, discountTypeDef, startDateTime, endDateTime, salePagePromotionLabel, promotionTargetMemberTierList)
            }
        }
    }
}
