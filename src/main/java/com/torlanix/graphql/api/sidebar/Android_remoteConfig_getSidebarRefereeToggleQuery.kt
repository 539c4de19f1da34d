/*
 * Builds an Apollo GraphQL query that asks for one shop's Android remote config and reads back
 * only the nullable isSidebarRefereeEnabled flag. The caller supplies shopId. Apollo takes the
 * document, operation id and variables from this object to compose the request body. The response
 * JSON then goes through responseFieldMapper into Data, then RemoteConfig, then
 * AsAndroidRemoteConfig. Each nested type reads and writes its fields by index into its own
 * RESPONSE_FIELDS array, so the array order, the reader calls and the marshaller calls must stay
 * in the same order.
 */
package com.torlanix.graphql.api.sidebar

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
 * Reads the Android remote config's sidebar referee switch alone (app.sidebar.RefereeToggleMapper): whether the
 * sidebar shows the referral (referee) row; the sidebar's own query (Android_getSidebarQuery) reads the same field.
 */
data class Android_remoteConfig_getSidebarRefereeToggleQuery(
    val shopId: Int
) : Query<Android_remoteConfig_getSidebarRefereeToggleQuery.Data, Android_remoteConfig_getSidebarRefereeToggleQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Always holds exactly one entry, because shopId is a non-null Int and needs no Input
        // defined check.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_remoteConfig_getSidebarRefereeToggleQuery.shopId
        }

        // The key "shopId" must match the $shopId variable in QUERY_DOCUMENT and the variableName
        // in Data's argument map.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_remoteConfig_getSidebarRefereeToggleQuery.shopId)
        }
    }

    /**
     * Returns a fixed string, not a hash of the document, so it does not change when
     * QUERY_DOCUMENT is edited.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This is the parsing entry point: each response's data object is handed to Data's companion
     * invoke, which reads the nested types in turn.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * The raw and wrapped data types are the same class, so the argument is returned unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The ByteString is written into a fresh Buffer so it can be read as a BufferedSource by the
     * overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The default adapters are enough here, since the query uses only the built-in Int, Boolean
     * and String types.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false and true mean no automatic persisted query, and the full query document is included in
     * the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * remoteConfig is null when the server returns null for it, which the nullable field
     * declaration allows.
     */
    data class Data(
        val remoteConfig: RemoteConfig?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.remoteConfig?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("remoteConfig", "remoteConfig", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"), "platform" to "Android"), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    remoteConfig = readObject<RemoteConfig>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> RemoteConfig(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@RemoteConfig.__typename)
            // The inline fragment's fields are written into this same object, not under a key of
            // their own.
            writer.writeFragment(this@RemoteConfig.asAndroidRemoteConfig?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig"))))
            )

            operator fun invoke(reader: ResponseReader): RemoteConfig = reader.run {
                RemoteConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    asAndroidRemoteConfig = readFragment<AsAndroidRemoteConfig>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> AsAndroidRemoteConfig(reader) }
                )
            }
        }
    }

    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val isSidebarRefereeEnabled: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsAndroidRemoteConfig.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@AsAndroidRemoteConfig.isSidebarRefereeEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isSidebarRefereeEnabled", "isSidebarRefereeEnabled", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig = reader.run {
                AsAndroidRemoteConfig(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isSidebarRefereeEnabled = readBoolean(RESPONSE_FIELDS[1])
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "android_remoteConfig_getSidebarRefereeToggle"

        /**
         * trimMargin strips the leading "|" from each line, ${'$'} puts a literal $ into the raw
         * string, and the minifier then collapses the whitespace before the document is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_remoteConfig_getSidebarRefereeToggle(${'$'}shopId: Int!) {
        |  remoteConfig(shopId: ${'$'}shopId, platform: "Android") {
        |    __typename
        |    ... on AndroidRemoteConfig { __typename isSidebarRefereeEnabled }
        |  }
        |}
        """.trimMargin())

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_remoteConfig_getSidebarRefereeToggle"
        }
    }
}
