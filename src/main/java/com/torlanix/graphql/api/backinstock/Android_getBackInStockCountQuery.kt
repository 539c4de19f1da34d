/*
 * Builds the GraphQL query for how many back-in-stock subscriptions a member holds in one shop,
 * and maps the JSON reply back to Kotlin objects. The client takes shopId and memberCode from
 * variables() and composeRequestBody(). It then hands the reply to parse(), which runs
 * SimpleOperationResponseParser. That parser calls responseFieldMapper() to build Data, and Data
 * builds BackInStock from the nested object. Each data class keeps a RESPONSE_FIELDS array whose
 * indices its reader and marshaller share, so both must change together with QUERY_DOCUMENT.
 */
package com.torlanix.graphql.api.backinstock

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
import java.security.MessageDigest
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * How many SKUs the member has subscribed to back-in-stock alerts for in the shop
 * (BackInStockRepo.getBackInStockSubscribedCount: the over-limit check before a new subscription).
 */
data class Android_getBackInStockCountQuery(val shopId: Int, val memberCode: String?) :
    Query<Android_getBackInStockCountQuery.Data, Android_getBackInStockCountQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> =
            mapOf("shopId" to shopId, "memberCode" to memberCode)

        // Writes the two variables under the names the query declares. shopId is Int! there and
        // memberCode is a nullable String, so a null memberCode is handed to the writer unchanged.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("shopId", shopId)
            it.writeString("memberCode", memberCode)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the request body carries the
     * full query text rather than only the operation id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in an okio Buffer so that both ByteString overloads end in the same
     * BufferedSource parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    data class Data(val backInStock: BackInStock?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
        }

        companion object {
            /**
             * The true argument marks backInStock as optional, so a null in the reply yields
             * Data(null). The argument map binds the field's shopId and memberCode arguments to
             * the request variables of the same names.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "backInStock", "backInStock",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode"),
                    ),
                    true, null
                )
            )

            /**
             * readObject runs the BackInStock reader only when the reply holds an object for this
             * field; otherwise backInStock is null.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject(RESPONSE_FIELDS[0]) { BackInStock(it) })
        }
    }

    data class BackInStock(val __typename: String = "BackInStock", val totalSubscribedCount: Int?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], totalSubscribedCount)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalSubscribedCount", "totalSubscribedCount", null, true, null)
            )

            /**
             * __typename is declared required and forced with !!, so a reply that lacks it throws
             * here. totalSubscribedCount is optional and stays null when the server sends null.
             */
            operator fun invoke(reader: ResponseReader): BackInStock =
                BackInStock(reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1]))
        }
    }

    companion object {
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    query android_getBackInStockCount(${'$'}shopId: Int!, ${'$'}memberCode: String) {
      backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) {
        __typename
        totalSubscribedCount
      }
    }
            """.trimIndent()
        )

        /**
         * Hex-encodes the SHA-256 digest of the minified document one byte at a time. For example,
         * byte 0x0a becomes "0a" and byte -1 becomes "ff", so the 32 digest bytes give 64
         * characters. Because the id is derived from the text, any edit to QUERY_DOCUMENT changes
         * it.
         */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256").digest(QUERY_DOCUMENT.toByteArray())
            .joinToString("") { "%02x".format(it) }

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getBackInStockCount"
        }
    }
}
