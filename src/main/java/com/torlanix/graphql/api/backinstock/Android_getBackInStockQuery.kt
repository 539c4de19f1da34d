/*
 * Builds the GraphQL query that asks which SKUs of one sale page a member is subscribed to for
 * back-in-stock alerts, and maps the reply into a four-level object tree. shopId and memberCode go
 * to the top-level backInStock field, while salePageId goes to the nested subscribedSku field. For
 * that reason, each level's RESPONSE_FIELDS holds only the arguments of its own field. parse()
 * hands the reply to SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper(), then BackInStock, SubscribedSku and each SkuList in turn. Each level
 * shares one RESPONSE_FIELDS index order between its reader and its marshaller.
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
 * The SKUs of one sale page the member has subscribed to back-in-stock alerts for (their ids):
 * the product page marks those SKUs (SalePageRepo.queryBackInStockSubscribedBySalePageId,
 * BackInStockRepo.getBackInStockSubscribedBySalePageId).
 */
data class Android_getBackInStockQuery(val shopId: Int, val salePageId: String, val memberCode: String?) :
    Query<Android_getBackInStockQuery.Data, Android_getBackInStockQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> =
            mapOf("shopId" to shopId, "salePageId" to salePageId, "memberCode" to memberCode)

        // Writes the three variables under the names the query declares. salePageId is String! in
        // the query, and its non-null Kotlin type keeps a null from reaching this writer.
        // memberCode may be null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("shopId", shopId)
            it.writeString("salePageId", salePageId)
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
     * Delegates with autoPersistQueries false and withQueryDocument true, so the full query text
     * is always sent.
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
     * Wraps the ByteString in an okio Buffer so that every parse overload ends in the
     * BufferedSource version.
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
             * Only shopId and memberCode are bound here, matching the backInStock arguments in
             * QUERY_DOCUMENT. salePageId is bound one level down, on subscribedSku.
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

            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject(RESPONSE_FIELDS[0]) { BackInStock(it) })
        }
    }

    data class BackInStock(val __typename: String = "BackInStock", val subscribedSku: SubscribedSku?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], subscribedSku?.marshaller())
        }

        companion object {
            /**
             * subscribedSku is optional, and its argument map binds its salePageId argument to the
             * request variable of the same name.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "subscribedSku", "subscribedSku",
                    mapOf("salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")),
                    true, null
                )
            )

            /**
             * Reads the required __typename with !!, which throws if the reply lacks it. It then
             * reads the optional subscribedSku, which stays null when the reply has none.
             */
            operator fun invoke(reader: ResponseReader): BackInStock = BackInStock(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { SubscribedSku(it) }
            )
        }
    }

    data class SubscribedSku(val __typename: String = "SubscribedSku", val skuList: List<SkuList>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // Each SkuList is written through its own marshaller. items?.forEach means a null
            // skuList writes no items.
            it.writeList(RESPONSE_FIELDS[1], skuList) { items, writer -> items?.forEach { writer.writeObject(it.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("skuList", "skuList", null, true, null)
            )

            /**
             * filterNotNull drops items that read as null, so a reply list [A, null, B] becomes
             * [A, B] and no element of skuList is ever null. A missing or null list stays null
             * rather than becoming empty.
             */
            operator fun invoke(reader: ResponseReader): SubscribedSku = SubscribedSku(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList(RESPONSE_FIELDS[1]) { it.readObject { item -> SkuList(item) } }?.filterNotNull()
            )
        }
    }

    /** One subscribed SKU of the page: its SKU id. */
    data class SkuList(val __typename: String = "SubscribedSkuInfo", val id: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], id)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null)
            )

            /**
             * id is optional, so an item kept by filterNotNull can still carry a null id.
             */
            operator fun invoke(reader: ResponseReader): SkuList =
                SkuList(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
        }
    }

    companion object {
        /**
         * The text is trimmed with trimIndent and then minified. OPERATION_ID is hashed from this
         * minified form, not from the source layout.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    query android_getBackInStock(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}memberCode: String) {
      backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) {
        __typename
        subscribedSku(salePageId: ${'$'}salePageId) {
          __typename
          skuList {
            __typename
            id
          }
        }
      }
    }
            """.trimIndent()
        )

        /**
         * SHA-256 of the minified document written as two lowercase hex digits per byte, for
         * example byte -1 gives "ff". The result is 64 characters, and it changes whenever the
         * query text changes.
         */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256").digest(QUERY_DOCUMENT.toByteArray())
            .joinToString("") { "%02x".format(it) }

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getBackInStock"
        }
    }
}
