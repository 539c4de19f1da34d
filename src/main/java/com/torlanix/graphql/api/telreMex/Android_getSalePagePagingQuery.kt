/*
 * Defines a paged Apollo query over a shop category's telreMex list. The required ids, start index
 * and count, plus eleven optional filters, become variables. The answer is read into ShopCategory
 * and then TelreMex, whose body is parsed whole by the TelreMexResponse fragment. Optional filters
 * are Input values, and only those marked defined are sent. The telreMex field's argument table
 * maps each server argument to its variable by name. QUERY_DOCUMENT carries the operation followed
 * by the fragment definitions it needs, and the field tables, readers and marshallers must agree
 * with it field for field.
 */
package com.torlanix.graphql.api.telreMex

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
import com.torlanix.graphql.api.fragment.TelreMexResponse
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Same suppressions as the other queries: the nested lambdas reuse the name reader, and __typename
 * keeps its GraphQL spelling.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * A further page of a shop category's sale pages (fragment TelreMexResponse), with the same list
 * arguments as Android_getSalePageInitQuery but without the category's attributes and banners:
 * the category list's load-more (TelreMexRepo.fetchSalePagePaging, PxTelreMexRepository).
 */
data class Android_getSalePagePagingQuery(
    val shopId: Int,
    val categoryId: Int,
    val telreMexOrderBy: Input<String> = Input.absent(),
    val telreMexIsCuratorable: Input<Boolean> = Input.absent(),
    val telreMexStartIndex: Int,
    val telreMexCount: Int,
    val locationId: Input<Int> = Input.absent(),
    val shippingType: Input<List<String>> = Input.absent(),
    val serviceType: Input<String> = Input.absent(),
    val tagFilters: Input<List<ItemTagFilter>> = Input.absent(),
    val tagShowMore: Input<Boolean> = Input.absent(),
    val maxPrice: Input<Double> = Input.absent(),
    val minPrice: Input<Double> = Input.absent(),
    val payType: Input<List<String>> = Input.absent(),
    val includeSalePageGroup: Input<Boolean> = Input.absent()
) : Query<Android_getSalePagePagingQuery.Data, Android_getSalePagePagingQuery.Data, Operation.Variables> {
    /**
     * Derived from the constructor values and left out of Java serialization. Since it reads the
     * enclosing properties on each call, it always reflects this instance's arguments.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Each optional Input is put into the map only when defined. Input.absent() leaves the key
        // out entirely, while a defined Input holding null is put as null and reaches the server
        // as an explicit null. For example, with only telreMexOrderBy defined, the map has five
        // keys: shopId, categoryId, telreMexOrderBy, telreMexStartIndex and telreMexCount.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getSalePagePagingQuery.shopId
            this["categoryId"] = this@Android_getSalePagePagingQuery.categoryId
            if (telreMexOrderBy.defined) put("telreMexOrderBy", telreMexOrderBy.value)
            if (telreMexIsCuratorable.defined) put("telreMexIsCuratorable", telreMexIsCuratorable.value)
            // Start index and count are plain Ints and are always present, matching their Int!
            // declarations in QUERY_DOCUMENT.
            this["telreMexStartIndex"] = this@Android_getSalePagePagingQuery.telreMexStartIndex
            this["telreMexCount"] = this@Android_getSalePagePagingQuery.telreMexCount
            if (locationId.defined) put("locationId", locationId.value)
            if (shippingType.defined) put("shippingType", shippingType.value)
            if (serviceType.defined) put("serviceType", serviceType.value)
            if (tagFilters.defined) put("tagFilters", tagFilters.value)
            if (tagShowMore.defined) put("tagShowMore", tagShowMore.value)
            if (maxPrice.defined) put("maxPrice", maxPrice.value)
            if (minPrice.defined) put("minPrice", minPrice.value)
            if (payType.defined) put("payType", payType.value)
            if (includeSalePageGroup.defined) put("includeSalePageGroup", includeSalePageGroup.value)
        }

        // The writer mirrors valueMap key for key and uses the same defined checks. A variable
        // added to one but not the other makes the sent body disagree with what the field tables
        // resolve.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getSalePagePagingQuery.shopId)
            writer.writeInt("categoryId", this@Android_getSalePagePagingQuery.categoryId)
            if (telreMexOrderBy.defined) writer.writeString("telreMexOrderBy", telreMexOrderBy.value)
            if (telreMexIsCuratorable.defined) writer.writeBoolean("telreMexIsCuratorable", telreMexIsCuratorable.value)
            writer.writeInt("telreMexStartIndex", this@Android_getSalePagePagingQuery.telreMexStartIndex)
            writer.writeInt("telreMexCount", this@Android_getSalePagePagingQuery.telreMexCount)
            if (locationId.defined) writer.writeInt("locationId", locationId.value)
            // For a defined list whose value is null, the let yields null and writeList writes
            // null. Otherwise each String becomes one array item in list order, matching the
            // [String!] variable type.
            if (shippingType.defined) {
                writer.writeList("shippingType", shippingType.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter -> list.forEach(listItemWriter::writeString) }
                })
            }
            if (serviceType.defined) writer.writeString("serviceType", serviceType.value)
            // Each ItemTagFilter is written as a JSON object through its own marshaller, in list
            // order. A defined null list is again written as null.
            if (tagFilters.defined) {
                writer.writeList("tagFilters", tagFilters.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        list.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
                    }
                })
            }
            if (tagShowMore.defined) writer.writeBoolean("tagShowMore", tagShowMore.value)
            // Both prices go out as doubles, matching the GraphQL Float variables maxPrice and
            // minPrice.
            if (maxPrice.defined) writer.writeDouble("maxPrice", maxPrice.value)
            if (minPrice.defined) writer.writeDouble("minPrice", minPrice.value)
            if (payType.defined) {
                writer.writeList("payType", payType.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter -> list.forEach(listItemWriter::writeString) }
                })
            }
            if (includeSalePageGroup.defined) writer.writeBoolean("includeSalePageGroup", includeSalePageGroup.value)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * Parses the JSON response through SimpleOperationResponseParser, which drives Data(reader)
     * and, below it, the TelreMexResponse fragment reader.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer and hands off to the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text, fragment definitions included, with automatic persisted queries
     * off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the result; shopCategory is nullable, so a missing category parses as Data(null)
     * rather than failing.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.shopCategory?.marshaller())
        }

        companion object {
            /**
             * shopCategory's arguments refer to the shopId and categoryId variables, which are
             * resolved against valueMap at run time, so each category keys its data apart.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "categoryId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "categoryId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    shopCategory = readObject<ShopCategory>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ShopCategory(reader) }
                )
            }
        }
    }

    /**
     * Only __typename and the paged telreMex are requested for the category here. The category's
     * other fields belong to other queries.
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
             * Builds one argument descriptor that refers to a query variable by name instead of
             * holding a value.
             */
            private fun variable(name: String) = mapOf<String, Any>("kind" to "Variable", "variableName" to name)

            /**
             * Server argument names differ from variable names: startIndex takes
             * telreMexStartIndex and maxCount takes telreMexCount. For example, start 40 and count
             * 20 in the variables reach the field as startIndex 40 and maxCount 20. These keys
             * must match the telreMex(...) arguments in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("telreMex", "telreMex", mapOf<String, Any>(
                    "startIndex" to variable("telreMexStartIndex"),
                    "maxCount" to variable("telreMexCount"),
                    "orderBy" to variable("telreMexOrderBy"),
                    "isCuratorable" to variable("telreMexIsCuratorable"),
                    "locationId" to variable("locationId"),
                    "shippingType" to variable("shippingType"),
                    "serviceType" to variable("serviceType"),
                    "tagFilters" to variable("tagFilters"),
                    "tagShowMore" to variable("tagShowMore"),
                    "maxPrice" to variable("maxPrice"),
                    "minPrice" to variable("minPrice"),
                    "payType" to variable("payType"),
                    "includeSalePageGroup" to variable("includeSalePageGroup")), true, null)
            )

            operator fun invoke(reader: ResponseReader): ShopCategory = reader.run {
                ShopCategory(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    telreMex = readObject<TelreMex>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> TelreMex(reader) }
                )
            }
        }
    }

    /**
     * Holds the page only through its fragment. The same JSON object is read once for __typename
     * and again by TelreMexResponse.
     */
    data class TelreMex(
        val __typename: String = "TelreMexResponse",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@TelreMex.__typename)
            // The fragment's marshaller writes its fields into this same writer, merging them into
            // this object rather than nesting them under a key.
            this@TelreMex.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments(reader) reuses the reader still on the current object, so the fragment
             * sees the fields that __typename came from.
             */
            operator fun invoke(reader: ResponseReader): TelreMex = reader.run {
                TelreMex(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }

        data class Fragments(
            val telreMexResponse: TelreMexResponse
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.telreMexResponse.marshaller())
            }

            companion object {
                /**
                 * No type condition is listed, so the fragment is read whatever __typename the
                 * object has.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! turns a null fragment result into a NullPointerException, so a TelreMex
                 * is never built without its TelreMexResponse.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        telreMexResponse = readFragment<TelreMexResponse>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> TelreMexResponse(reader) }!!
                    )
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "android_getSalePagePaging"

        /**
         * The definitions of TelreMexResponse and four more fragments are appended one per line.
         * GraphQL rejects a document that spreads a fragment, directly or through another
         * fragment, without defining it, and it also rejects unused definitions. This list must
         * therefore match exactly what the fragments spread.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getSalePagePaging(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}telreMexOrderBy: String, ${'$'}telreMexIsCuratorable: Boolean, ${'$'}telreMexStartIndex: Int!, ${'$'}telreMexCount: Int!, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}serviceType: String, ${'$'}tagFilters: [ItemTagFilter], ${'$'}tagShowMore: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!], ${'$'}includeSalePageGroup: Boolean) {
        |  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
        |    __typename
        |    telreMex(startIndex: ${'$'}telreMexStartIndex, maxCount: ${'$'}telreMexCount, orderBy: ${'$'}telreMexOrderBy, isCuratorable: ${'$'}telreMexIsCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, serviceType: ${'$'}serviceType, tagFilters: ${'$'}tagFilters, tagShowMore: ${'$'}tagShowMore, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType, includeSalePageGroup: ${'$'}includeSalePageGroup) {
        |      __typename
        |      ...TelreMexResponse
        |    }
        |  }
        |}
        """.trimMargin() + "\n" + TelreMexResponse.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.SalePage.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.ProductTag.FRAGMENT_DEFINITION)

        /**
         * Returns the same string as OPERATION_ID.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSalePagePaging"
        }
    }
}
