package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

/**
 * salePageId is kept as a String even though SalePageWelneRex reads salePageId back as an
 * Int.
 */
class Android_salePage_extraQuery(
    val salePageId: String
) : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {
    /**
     * Response model; marshaller() and invoke() are inverse operations over the same
     * RESPONSE_FIELDS, so a value written by one reads back equal through the other.
     */
    public data class SalePageListingAdditionalInfo(
        public val __typename: String = "SalePageListingAdditionalInfo",
        val isLoyaltyPointExcluded: Boolean?,

        val specChartData: SpecChartData?
    ) {
        public fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object: com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            public override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@SalePageListingAdditionalInfo.__typename)
                writer.writeBoolean(RESPONSE_FIELDS[1],
                        this@SalePageListingAdditionalInfo.isLoyaltyPointExcluded)
                // The ?. passes a null marshaller when specChartData is absent, which writes the
                // field as null rather than skipping it.
                writer.writeObject(RESPONSE_FIELDS[2], this@SalePageListingAdditionalInfo.specChartData?.marshaller())
            }
        }

        public companion object {
            /**
             * Order here is the wire contract: marshal() and invoke() address fields by index, so
             * inserting or reordering an entry shifts every later index and silently pairs values
             * with the wrong field.
             */
            private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", false),
                com.apollographql.apollo.api.ResponseField.forBoolean("isLoyaltyPointExcluded",
                        "isLoyaltyPointExcluded", true),
                com.apollographql.apollo.api.ResponseField.forObject("specChartData", "specChartData", null, true, null)
            )

            /**
             * Wraps invoke so this type can be passed wherever a ResponseFieldMapper is expected.
             */
            public fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<SalePageListingAdditionalInfo> =
                com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }

            public operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
                SalePageListingAdditionalInfo {
                // The !! holds because __typename is declared non-optional in RESPONSE_FIELDS; a
                // response missing it throws a NullPointerException instead of building a partial
                // object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val isLoyaltyPointExcluded = reader.readBoolean(RESPONSE_FIELDS[1])
                val specChartData =
                    reader.readObject<SpecChartData>(RESPONSE_FIELDS[2]) { SpecChartData(it) }
                return SalePageListingAdditionalInfo(
                    __typename = __typename,
                    isLoyaltyPointExcluded = isLoyaltyPointExcluded,
                    specChartData = specChartData
                )
            }
        }
    }

    /**
     * Every field except __typename is nullable, so callers must handle a category result with
     * nothing but its type name.
     */
    public data class SalePageWelneRex(
        public val __typename: String = "SalePageWelneRex",
        val salePageId: Int?,

        val majorShopCategory: MajorShopCategory?,

        val mirrorShopCategoryList: List<MirrorShopCategoryList>?
    ) {
        public fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object: com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            public override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@SalePageWelneRex.__typename)
                writer.writeInt(RESPONSE_FIELDS[1], this@SalePageWelneRex.salePageId)
                writer.writeObject(RESPONSE_FIELDS[2], this@SalePageWelneRex.majorShopCategory?.marshaller())
                // A null list writes null for the field, and an empty list writes an empty array,
                // so the two stay distinguishable after a round trip.
                writer.writeList(RESPONSE_FIELDS[3], this@SalePageWelneRex.mirrorShopCategoryList) {
                        value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", false),
                com.apollographql.apollo.api.ResponseField.forInt("salePageId", "salePageId", true),
                com.apollographql.apollo.api.ResponseField.forObject("majorShopCategory", "majorShopCategory", null, true,
                        null),
                com.apollographql.apollo.api.ResponseField.forList("mirrorShopCategoryList", "mirrorShopCategoryList", null,
                        true, null)
            )

            public fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<SalePageWelneRex> =
                com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }

            public operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
                SalePageWelneRex {
                // Only __typename is forced non-null; salePageId, majorShopCategory and
                // mirrorShopCategoryList stay null when absent, matching their optional flags.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val salePageId = reader.readInt(RESPONSE_FIELDS[1])
                val majorShopCategory =
                    reader.readObject<MajorShopCategory>(RESPONSE_FIELDS[2]) { MajorShopCategory(it) }
                // Each list element is read as a nested object through its own reader, so one
                // element's fields cannot bleed into the next.
                val mirrorShopCategoryList = reader.readList<MirrorShopCategoryList>(RESPONSE_FIELDS[3]) {
                    it.readObject<MirrorShopCategoryList> { itemReader -> MirrorShopCategoryList(itemReader) }
                }
                return SalePageWelneRex(
                    __typename = __typename,
                    salePageId = salePageId,
                    majorShopCategory = majorShopCategory,
                    mirrorShopCategoryList = mirrorShopCategoryList
                )
            }
        }
    }

    public data class SalePageRelatedProductBrand(
        public val __typename: String = "SalePageRelatedProductBrand",
        val productBrandTags: List<ProductBrandTag>?
    ) {
        public fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object: com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            public override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@SalePageRelatedProductBrand.__typename)
                // value is null only when productBrandTags is null; each element then serializes
                // itself through its own marshaller.
                writer.writeList(RESPONSE_FIELDS[1], this@SalePageRelatedProductBrand.productBrandTags) {
                        value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", false),
                com.apollographql.apollo.api.ResponseField.forList("productBrandTags", "productBrandTags", null, true, null)
            )

            public fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<SalePageRelatedProductBrand> =
                com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }

            public operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
                SalePageRelatedProductBrand {
                // Same contract as the other types: __typename must be present, while
                // productBrandTags may be null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val productBrandTags = reader.readList<ProductBrandTag>(RESPONSE_FIELDS[1]) {
                    it.readObject<ProductBrandTag> { itemReader -> ProductBrandTag(itemReader) }
                }
                return SalePageRelatedProductBrand(
                    __typename = __typename,
                    productBrandTags = productBrandTags
                )
            }
        }
    }
}
