/*
 * Defines the android_backInStockListCancel GraphQL mutation for Apollo, with four variables:
 * shopId, which cannot be null, and three nullable strings. Requests flow through the
 * composeRequestBody overloads to OperationRequestBodyComposer. Replies flow through the parse
 * overloads to SimpleOperationResponseParser, which builds Data and, inside it, DeleteBackInStock.
 * OPERATION_ID is computed from the minified QUERY_DOCUMENT when the class loads, so
 * QUERY_DOCUMENT must be initialized first.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Mutation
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
 * Cancels the member's back-in-stock alert for one SKU of a sale page (BackInStockRepo.deleteBackInStock).
 */
data class Android_backInStockListCancelMutation(val shopId: Int, val salePageId: String?, val skuId: String?, val memberCode: String?) :
    Mutation<Android_backInStockListCancelMutation.Data, Android_backInStockListCancelMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys must match the $ names in QUERY_DOCUMENT and the variableName entries in Data's
        // field arguments; null strings stay in the map as null values.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "salePageId" to salePageId, "skuId" to skuId, "memberCode" to memberCode)

        // Writes the four variables into the request's JSON in this order; a null string is
        // written as JSON null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("shopId", shopId)
            it.writeString("salePageId", salePageId)
            it.writeString("skuId", skuId)
            it.writeString("memberCode", memberCode)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * The three composeRequestBody overloads chain down to the last one. By default the body
     * carries the full mutation text and no persisted-query extension.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The parse overloads chain from ByteString to Buffer to BufferedSource, and use
     * ScalarTypeAdapters.DEFAULT when no adapters are given.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    data class Data(val deleteBackInStock: DeleteBackInStock?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], deleteBackInStock?.marshaller())
        }

        companion object {
            /**
             * The mutation's single result field, which may be null. Each of its arguments is
             * bound by name to the variable of the same name.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "deleteBackInStock", "deleteBackInStock",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"),
                        "skuId" to mapOf("kind" to "Variable", "variableName" to "skuId"),
                        "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode"),
                    ),
                    true, null
                )
            )

            /**
             * When the reply's deleteBackInStock is null, readObject yields null and skips
             * DeleteBackInStock(it).
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject(RESPONSE_FIELDS[0]) { DeleteBackInStock(it) })
        }
    }

    /** The server's answer; message is "success" when the change was made. */
    data class DeleteBackInStock(val __typename: String = "DeleteBackInStock", val message: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], message)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, true, null)
            )

            /**
             * The arguments are positional: index 0 fills __typename, which must be present or the
             * !! throws, and index 1 fills message.
             */
            operator fun invoke(reader: ResponseReader): DeleteBackInStock =
                DeleteBackInStock(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
        }
    }

    companion object {
        /**
         * ${'$'} produces a literal $ in the variable names. trimIndent removes the shared
         * indentation, minify then collapses whitespace, and OPERATION_ID hashes the result.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    mutation android_backInStockListCancel(${'$'}shopId: Int!, ${'$'}salePageId: String, ${'$'}skuId: String, ${'$'}memberCode: String) {
      deleteBackInStock(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, skuId: ${'$'}skuId, memberCode: ${'$'}memberCode) {
        __typename
        message
      }
    }
            """.trimIndent()
        )

        /**
         * SHA-256 of the document's bytes (UTF-8, toByteArray's default), with each byte written
         * as two lowercase hex digits: byte 10 gives "0a" and byte -1 gives "ff", so 32 bytes give
         * 64 characters. It is declared after QUERY_DOCUMENT because companion properties
         * initialize in declaration order; reversing them would hash a document that is not yet
         * set.
         */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256").digest(QUERY_DOCUMENT.toByteArray())
            .joinToString("") { "%02x".format(it) }

        /**
         * Must match the name after "mutation" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_backInStockListCancel"
        }
    }
}
