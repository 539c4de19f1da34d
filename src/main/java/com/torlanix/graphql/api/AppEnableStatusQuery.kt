/*
 * Sends the appEnableStatus query for one shop and maps the reply to Data, then AppState, then
 * AppEnableStatus with its nullable isEnable flag. The top-level appState field takes no
 * arguments; shopId is bound one level down, on appEnableStatus. Each level reads its fields
 * through a companion invoke in RESPONSE_FIELDS order and writes them back with a marshaller using
 * the same indices. Every parse and composeRequestBody overload funnels into a single library
 * call.
 */
package com.torlanix.graphql.api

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads whether the shop's app is enabled; a disabled app gets the "app disabled" popup.
 */
data class AppEnableStatusQuery(
    val shopId: Int
) : Query<AppEnableStatusQuery.Data, AppEnableStatusQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The single key must match the $shopId declared in QUERY_DOCUMENT and the variableName in
        // AppState.RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@AppEnableStatusQuery.shopId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@AppEnableStatusQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * The ByteString and default-adapter overloads below all end here, passing this operation so
     * the parser can start from responseFieldMapper.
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
     * With autoPersistQueries false and withQueryDocument true, the full query text goes into the
     * body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val appState: AppState?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.appState?.marshaller())
        }

        companion object {
            /**
             * No argument map here, because appState is requested without arguments; the true flag
             * marks it nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("appState", "appState", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    appState = readObject<AppState>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> AppState(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class AppState(
        val __typename: String = "AppState",
        val appEnableStatus: AppEnableStatus?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppState.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@AppState.appEnableStatus?.marshaller())
        }

        companion object {
            /**
             * Index 1 carries the shopId binding, so the shop filter applies to appEnableStatus
             * rather than to appState. Reordering this array would misalign marshaller and invoke,
             * which both use fixed indices.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("appEnableStatus", "appEnableStatus", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * The !! throws NullPointerException when __typename is missing, in line with the
             * false (non-nullable) flag on index 0.
             */
            operator fun invoke(reader: ResponseReader): AppState = reader.run {
                AppState(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    appEnableStatus = readObject<AppEnableStatus>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> AppEnableStatus(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper.invoke { reader -> AppState(reader) }
        }
    }

    /**
     * isEnable has three states: true, false, or null when the server sends none. Callers checking
     * for a disabled app must decide how null is treated.
     */
    data class AppEnableStatus(
        val __typename: String = "AppEnableStatus",
        val isEnable: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppEnableStatus.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@AppEnableStatus.isEnable)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
            )

            /**
             * readBoolean yields Boolean?, so an absent or null isEnable stays null and is not
             * turned into false.
             */
            operator fun invoke(reader: ResponseReader): AppEnableStatus = reader.run {
                AppEnableStatus(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isEnable = readBoolean(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Builds the same kind of mapper as responseFieldMapper, but starting at this level
             * instead of at Data.
             */
            fun Mapper(): ResponseFieldMapper<AppEnableStatus> = ResponseFieldMapper.invoke { reader -> AppEnableStatus(reader) }
        }
    }

    companion object {
        /**
         * A fixed literal, not derived from QUERY_DOCUMENT, so changing the query text does not
         * change it.
         */
        const val OPERATION_ID: String = "ee6e81af539bb8578477ad9f3556e316047f2238d98ae7e9a84ae15d392a1d53"

        /**
         * The field names and nesting here must match the three RESPONSE_FIELDS arrays. trimMargin
         * drops the | prefixes, and ${'$'} yields a literal dollar sign before the text is
         * minified.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query appEnableStatus(${'$'}shopId: Int!) {
        |  appState {
        |    __typename
        |    appEnableStatus(shopId: ${'$'}shopId) {
        |      __typename
        |      isEnable
        |    }
        |  }
        |}
        """.trimMargin())

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appEnableStatus"
        }
    }
}
