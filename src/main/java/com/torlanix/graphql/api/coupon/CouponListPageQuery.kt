/*
 * Builds and decodes the couponListPage GraphQL request for one shop. The query object gives
 * Apollo three things: shopId through its variables, the minified document, and the operation
 * name. composeRequestBody turns these into a request body. parse hands the response to
 * SimpleOperationResponseParser, which calls responseFieldMapper: Data.invoke reads page,
 * Page.invoke reads the list, and CouponListPage.invoke reads each item. Each model's marshaller
 * writes the same fields back in the same order, and every model indexes its private
 * RESPONSE_FIELDS by position, so the array, the read and the write must stay in step.
 */
package com.torlanix.graphql.api.coupon

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.ByteStringBuffers
import java.io.IOException
import okio.BufferedSource
import okio.ByteString

/**
 * Apollo query for the shop's coupon list page (the coupons the shop gives out); shopId is its
 * only variable, sent as "$shopId: Int!".
 */
data class CouponListPageQuery(val shopId: Int) :
    Query<CouponListPageQuery.Data, CouponListPageQuery.Data, Operation.Variables> {

    /**
     * Kept out of Java serialization. valueMap and the marshaller both read shopId from the
     * enclosing query, so the value sent always matches the data class property.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> = mapOf("shopId" to shopId)

        // The name and Int type written here must match the $shopId: Int! declaration in
        // QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Response data and wrapped data share the Data type, so the parsed value is passed through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * autoPersistQueries and withQueryDocument go straight to Apollo's composer. The shorter
     * overloads below fix them to false and true, so by default the full document is sent and no
     * automatic persisted query is requested.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Every parse overload ends here; the overloads that take no adapters use
     * ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(ByteStringBuffers.copyToBuffer(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /** One coupon of the page. */
    data class CouponListPage(
        val __typename: String = "Coupon",
        val id: Long?,
        val name: String?
    ) {
        // Writes id back as a string, the inverse of invoke. An id read as "42" becomes 42L and is
        // written as "42", while "007" becomes 7L and comes back as "7".
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id?.toString())
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            /**
             * marshaller and invoke index these by position 0 to 2. __typename is non-optional
             * (the false flag), while id and name may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("id", "id", emptyMap(), true, emptyList()),
                ResponseField.forString("name", "name", emptyMap(), true, emptyList())
            )

            /**
             * __typename is forced with !!, so a missing one throws NullPointerException. id
             * arrives as a string, and toLong throws NumberFormatException on a non-numeric value
             * such as "abc".
             */
            fun invoke(reader: ResponseReader): CouponListPage =
                CouponListPage(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])?.toLong(),
                    reader.readString(RESPONSE_FIELDS[2]))
        }
    }

    /** The coupon list page: its coupons (null when the shop has none to show). */
    data class Page(
        val __typename: String = "Page",
        val couponListPage: List<CouponListPage?>?
    ) {
        /**
         * Each entry, null or not, is written as one object, so list positions are kept; a null
         * list is passed to writeList as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], couponListPage) { items, listWriter ->
                items?.forEach { listWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forList("couponListPage", "couponListPage", emptyMap(), true, emptyList())
            )

            /**
             * readList yields null for an absent list, and readObject yields null for a null
             * entry, which is why the element type is nullable.
             */
            fun invoke(reader: ResponseReader): Page =
                Page(reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1]) { item ->
                    item.readObject { CouponListPage.invoke(it) }
                })
        }
    }

    data class Data(val page: Page?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], page?.marshaller())
        }

        companion object {
            /**
             * The shopId argument is a variable reference, resolved from the query's variables
             * whenever Apollo needs the field's arguments, for example for cache keys.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("page", "page", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")),
                    true, emptyList())
            )

            fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject<Page>(RESPONSE_FIELDS[0]) { Page.invoke(it) })
        }
    }

    /**
     * QUERY_DOCUMENT is declared after OPERATION_ID. Lazy initialization lets OPERATION_ID hash
     * the document only after the companion has set QUERY_DOCUMENT, instead of reading it while it
     * is still null.
     */
    companion object {
        /** The SHA-256 of QUERY_DOCUMENT, as automatic persisted queries send it. */
        val OPERATION_ID: String by lazy {
            // Hashes the document's bytes (UTF-8 by default) and prints each byte as two lowercase
            // hex digits, 64 characters in total. %02x pads 0x0a to "0a" and shows the byte -1 as
            // "ff".
            java.security.MessageDigest.getInstance("SHA-256").digest(QUERY_DOCUMENT.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }

        /**
         * Minified once at class load. OPERATION_ID hashes this minified form, so any edit to the
         * text changes the id too.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query couponListPage(\$shopId: Int!) {\n  page(shopId: \$shopId) {\n    __typename\n    couponListPage {\n      __typename\n      id\n      name\n    }\n  }\n}"
        )

        /**
         * Same name as the query declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "couponListPage"
        }
    }
}
