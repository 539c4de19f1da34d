/*
 * Defines one GraphQL query without variables that reads the web API status, with its status and
 * offline message strings, under the root appState field. The query object gives the Apollo
 * runtime its document, id and name, and returns the library's empty variables. On reply,
 * responseFieldMapper starts Data.invoke, which reads AppState, and AppState then reads
 * WebAPIStatus. Each type's RESPONSE_FIELDS array, reader and marshaller share index positions, so
 * a field change must touch all three and QUERY_DOCUMENT together.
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

/**
 * A plain class with an empty constructor rather than a data class, so two instances compare equal
 * only when they are the same object.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the web API status (and its offline message) that decides whether the welcome page may go on.
 */
class AppStateQuery() : Query<AppStateQuery.Data, AppStateQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query declares no variables, so the shared empty variables object is returned and the
     * request body carries no variable values.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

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

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * A null appState is allowed and leaves Data holding null.
     */
    data class Data(
        val appState: AppState?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.appState?.marshaller())
        }

        companion object {
            /**
             * Unlike the root fields that take arguments, appState passes null arguments because
             * the document calls it without any.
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

    /**
     * Separate from the AppState nested in AppSettingsQuery; this one selects only webAPIStatus.
     */
    data class AppState(
        val __typename: String = "AppState",
        val webAPIStatus: WebAPIStatus?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppState.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@AppState.webAPIStatus?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("webAPIStatus", "webAPIStatus", null, true, null)
            )

            /**
             * The !! on __typename throws NullPointerException when it is missing; a null
             * webAPIStatus gives null.
             */
            operator fun invoke(reader: ResponseReader): AppState = reader.run {
                AppState(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    webAPIStatus = readObject<WebAPIStatus>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> WebAPIStatus(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper.invoke { reader -> AppState(reader) }
        }
    }

    /**
     * status and offlineMessage are independent nullable strings; this type does not interpret the
     * status value or tie the message to it.
     */
    data class WebAPIStatus(
        val __typename: String = "WebAPIStatus",
        val status: String?,
        val offlineMessage: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WebAPIStatus.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@WebAPIStatus.status)
            writer.writeString(RESPONSE_FIELDS[2], this@WebAPIStatus.offlineMessage)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("status", "status", null, true, null),
                ResponseField.forString("offlineMessage", "offlineMessage", null, true, null)
            )

            /**
             * Reads the fields in index order: __typename as required, then status and
             * offlineMessage, either of which may be null.
             */
            operator fun invoke(reader: ResponseReader): WebAPIStatus = reader.run {
                WebAPIStatus(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    status = readString(RESPONSE_FIELDS[1]),
                    offlineMessage = readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<WebAPIStatus> = ResponseFieldMapper.invoke { reader -> WebAPIStatus(reader) }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId(); the request composer uses it when a body is
         * composed with autoPersistQueries set to true.
         */
        const val OPERATION_ID: String = "321ea45316480e01b74a101eb95dc954e45bd756f59c3279decba070e7676eae"

        /**
         * There are no variables, so no ${'$'} escape is needed. trimMargin strips the | margins,
         * and the minifier collapses the whitespace before sending.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query appState {
        |  appState {
        |    __typename
        |    webAPIStatus {
        |      __typename
        |      status
        |      offlineMessage
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appState"
        }
    }
}
