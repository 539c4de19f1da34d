/*
 * Builds one GraphQL query that asks a shop category's telreMex list for its tags, then parses the
 * answer into nested Data, ShopCategory, TelreMex and Tags objects, where Tags holds a ProductTag
 * fragment. The constructor values go out two ways that must agree: valueMap() and marshaller()
 * both send them under the variable names QUERY_DOCUMENT declares. ShopCategory's RESPONSE_FIELDS
 * records which of those variables fills each telreMex argument. A client sends
 * composeRequestBody() and turns the JSON back with parse() or responseFieldMapper(), and each
 * level reads and writes its fields by RESPONSE_FIELDS index. Optional values are Input and are
 * sent only when defined.
 */
package com.torlanix.graphql.api.productBrand

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.fragment.ProductTag
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The product tags of a brand page's list (BrandTelreMexRepo.fetchProductTagGroups, the filter sheet's
 * "more tags"): the same list arguments as Android_getBrandTelreMexQuery, with the store (locationId),
 * answering only the list's tags (fragment ProductTag). [brandId] is the shop id the repo reads from
 * AppConfig; [categoryId] 0 is the whole shop.
 */
data class Android_getBrandSalePageTagsQuery(
    val brandId: Int,
    val categoryId: Int,
    val orderBy: Input<String> = Input.absent(),
    val isCuratorable: Input<Boolean> = Input.absent(),
    val offset: Int,
    val pageSize: Int,
    val locationId: Input<Int> = Input.absent(),
    val shippingType: Input<List<String>> = Input.absent(),
    val productTagFilter: Input<List<ItemTagFilter>> = Input.absent(),
    val isEnablePriceFilterGroupColumn: Input<Boolean> = Input.absent(),
    val maxPrice: Input<Double> = Input.absent(),
    val minPrice: Input<Double> = Input.absent(),
    val payType: Input<List<String>> = Input.absent()
) : Query<Android_getBrandSalePageTagsQuery.Data, Android_getBrandSalePageTagsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The four required values are always put. Each Input is put only when defined, so
        // Input.absent() leaves the key out, while a defined null puts the key with a null value.
        // Example: brandId 12, categoryId 0, offset 0, pageSize 20 and nothing else gives
        // {shopId=12, categoryId=0, offset=0, pageSize=20}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // brandId goes out as the shopId variable, which shopCategory takes as its shopId
            // argument. Renaming the key here without changing QUERY_DOCUMENT breaks the match.
            this["shopId"] = this@Android_getBrandSalePageTagsQuery.brandId
            this["categoryId"] = this@Android_getBrandSalePageTagsQuery.categoryId
            if (orderBy.defined) put("orderBy", orderBy.value)
            if (isCuratorable.defined) put("isCuratorable", isCuratorable.value)
            // offset and pageSize reach telreMex as its startIndex and maxCount arguments; see
            // ShopCategory's RESPONSE_FIELDS.
            this["offset"] = this@Android_getBrandSalePageTagsQuery.offset
            this["pageSize"] = this@Android_getBrandSalePageTagsQuery.pageSize
            // locationId is a variable of this query only; Android_getBrandTelreMexQuery declares
            // none.
            if (locationId.defined) put("locationId", locationId.value)
            if (shippingType.defined) put("shippingType", shippingType.value)
            if (productTagFilter.defined) put("productTagFilter", productTagFilter.value)
            if (isEnablePriceFilterGroupColumn.defined) put("isEnablePriceFilterGroupColumn", isEnablePriceFilterGroupColumn.value)
            if (maxPrice.defined) put("maxPrice", maxPrice.value)
            if (minPrice.defined) put("minPrice", minPrice.value)
            if (payType.defined) put("payType", payType.value)
        }

        // Writes the request's variables JSON with the same keys, order and defined-checks as
        // valueMap(). A variable added to one of the two must be added to the other as well, or
        // the request body and valueMap() disagree.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getBrandSalePageTagsQuery.brandId)
            writer.writeInt("categoryId", this@Android_getBrandSalePageTagsQuery.categoryId)
            if (orderBy.defined) writer.writeString("orderBy", orderBy.value)
            if (isCuratorable.defined) writer.writeBoolean("isCuratorable", isCuratorable.value)
            writer.writeInt("offset", this@Android_getBrandSalePageTagsQuery.offset)
            writer.writeInt("pageSize", this@Android_getBrandSalePageTagsQuery.pageSize)
            if (locationId.defined) writer.writeInt("locationId", locationId.value)
            // The ListWriter is only built for a non-null list, so a defined null sends
            // shippingType as null and a defined empty list sends [].
            if (shippingType.defined) {
                writer.writeList("shippingType", shippingType.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter -> list.forEach(listItemWriter::writeString) }
                })
            }
            // Each ItemTagFilter writes itself as a JSON object through its own marshaller().
            if (productTagFilter.defined) {
                writer.writeList("productTagFilter", productTagFilter.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        list.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
                    }
                })
            }
            if (isEnablePriceFilterGroupColumn.defined) writer.writeBoolean("isEnablePriceFilterGroupColumn", isEnablePriceFilterGroupColumn.value)
            if (maxPrice.defined) writer.writeDouble("maxPrice", maxPrice.value)
            if (minPrice.defined) writer.writeDouble("minPrice", minPrice.value)
            // payType follows the same rule as shippingType: a defined null is written as null,
            // otherwise each string becomes one list item.
            if (payType.defined) {
                writer.writeList("payType", payType.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter -> list.forEach(listItemWriter::writeString) }
                })
            }
        }
    }

    /**
     * OPERATION_ID and OPERATION_NAME hold the same text here, so operationId() and name() both
     * give android_getBrandSalePageTags.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing starts at the response's data object; Data(reader) then builds each nested level in
     * turn.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data is both the parsed type and the wrapped type, so it is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * All four parse overloads end here. The ByteString forms copy the bytes into an okio Buffer,
     * and the one-argument forms use ScalarTypeAdapters.DEFAULT. SimpleOperationResponseParser
     * reads the JSON into a Response through responseFieldMapper().
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The two short forms send the full query document and turn off automatic persisted queries
     * (false, true). The three-argument form passes the caller's choice for both.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The response root. shopCategory is null when the server returns null for it, which its
     * ResponseField allows (optional true).
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Operation.Data {
        // Writes the object back in the shape it was read, with each level using its own
        // marshaller(). A null shopCategory is written as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.shopCategory?.marshaller())
        }

        companion object {
            /**
             * The arguments map ties shopCategory's shopId and categoryId arguments to the query
             * variables of those names, so Apollo resolves them from variables(). The Kotlin
             * brandId arrives here as shopId.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "categoryId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "categoryId")), true, null)
            )

            /**
             * readObject returns null for a null field; otherwise it hands the nested reader to
             * ShopCategory(reader).
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    shopCategory = readObject<ShopCategory>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ShopCategory(reader) }
                )
            }
        }
    }

    /**
     * __typename has a default, but invoke always sets it to what the server sent.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val telreMex: TelreMex?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@ShopCategory.telreMex?.marshaller())
        }

        companion object {
            /**
             * Builds the map form Apollo uses for an argument whose value comes from a query
             * variable.
             */
            private fun variable(name: String) = mapOf<String, Any>("kind" to "Variable", "variableName" to name)

            /**
             * The order of this array fixes the indexes used by invoke and marshaller: 0 is
             * __typename and 1 is telreMex. The argument names differ from the variable names as
             * in QUERY_DOCUMENT: startIndex takes offset, maxCount takes pageSize and tagFilters
             * takes productTagFilter.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("telreMex", "telreMex", mapOf<String, Any>(
                    "startIndex" to variable("offset"),
                    "maxCount" to variable("pageSize"),
                    "orderBy" to variable("orderBy"),
                    "isCuratorable" to variable("isCuratorable"),
                    "locationId" to variable("locationId"),
                    "shippingType" to variable("shippingType"),
                    "tagFilters" to variable("productTagFilter"),
                    "isEnablePriceFilterGroupColumn" to variable("isEnablePriceFilterGroupColumn"),
                    "maxPrice" to variable("maxPrice"),
                    "minPrice" to variable("minPrice"),
                    "payType" to variable("payType")), true, null)
            )

            /**
             * __typename is declared non-optional, so the !! throws when it is missing or null.
             * telreMex may be null.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory = reader.run {
                ShopCategory(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    telreMex = readObject<TelreMex>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> TelreMex(reader) }
                )
            }
        }
    }

    /**
     * In this query the list object carries only __typename and its tags. tags is null when the
     * server sends null.
     */
    data class TelreMex(
        val __typename: String = "TelreMexResponse",
        val tags: Tags?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@TelreMex.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@TelreMex.tags?.marshaller())
        }

        companion object {
            /**
             * tags takes no arguments here, so its arguments map is null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("tags", "tags", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): TelreMex = reader.run {
                TelreMex(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    tags = readObject<Tags>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> Tags(reader) }
                )
            }
        }
    }

    /**
     * The ProductTag fields arrive in the same JSON object as __typename, so they live in
     * fragments rather than as properties of this class.
     */
    data class Tags(
        val __typename: String = "ItemTag",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then lets the fragment write its fields into the same writer,
         * which gives back one flat object as it was read.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Tags.__typename)
            this@Tags.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments(reader) uses this same reader, not a nested one, because a fragment spread
             * adds fields to the current object.
             */
            operator fun invoke(reader: ResponseReader): Tags = reader.run {
                Tags(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }

        data class Fragments(
            val productTag: ProductTag
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.productTag.marshaller())
            }

            companion object {
                /**
                 * A fragment field with no conditions means the ProductTag spread applies to every
                 * tags object. The !! in invoke therefore throws if readFragment returns null.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        productTag = readFragment<ProductTag>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ProductTag(reader) }!!
                    )
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "android_getBrandSalePageTags"

        /**
         * The query spreads ...ProductTag, so ProductTag.FRAGMENT_DEFINITION is appended after a
         * newline; a GraphQL document must define every fragment it spreads. trimMargin strips the
         * | margins, and minify then collapses the layout whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getBrandSalePageTags(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}orderBy: String, ${'$'}isCuratorable: Boolean, ${'$'}offset: Int!, ${'$'}pageSize: Int!, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}productTagFilter: [ItemTagFilter], ${'$'}isEnablePriceFilterGroupColumn: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!]) {
        |  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
        |    __typename
        |    telreMex(startIndex: ${'$'}offset, maxCount: ${'$'}pageSize, orderBy: ${'$'}orderBy, isCuratorable: ${'$'}isCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, tagFilters: ${'$'}productTagFilter, isEnablePriceFilterGroupColumn: ${'$'}isEnablePriceFilterGroupColumn, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType) {
        |      __typename
        |      tags {
        |        __typename
        |        ...ProductTag
        |      }
        |    }
        |  }
        |}
        """.trimMargin() + "\n" + ProductTag.FRAGMENT_DEFINITION)

        /**
         * Holds the same name as the query in QUERY_DOCUMENT, which is what a server matches when
         * it selects an operation by name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getBrandSalePageTags"
        }
    }
}
