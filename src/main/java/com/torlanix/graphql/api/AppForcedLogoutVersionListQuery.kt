/*
 * Defines one GraphQL query that takes a shop id, together with the typed tree its JSON answer is
 * read into: Data holds an optional WelcomePage, which holds an optional ForcedLogoutVersionList,
 * whose versionList holds VersionList entries carrying message and version strings. The query
 * object gives the Apollo runtime its fixed document text, id, name and a variables object built
 * from shopId. The runtime composes the request body from these and, on reply, calls
 * responseFieldMapper so that each nested type reads its own fields through its companion invoke.
 * Each nested type also has a marshaller that writes the same fields back in the same order, so
 * the RESPONSE_FIELDS array, the reader and the marshaller of one type must stay index-aligned
 * with each other and with QUERY_DOCUMENT.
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
 * The data type and the wrapped-data type arguments are both Data, which is why wrapData returns
 * its argument unchanged. As a data class, equals and hashCode use shopId alone, because variables
 * is declared in the body rather than in the constructor.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads the app versions that must log the member out, each with its message.
 */
data class AppForcedLogoutVersionListQuery(
    val shopId: Int
) : Query<AppForcedLogoutVersionListQuery.Data, AppForcedLogoutVersionListQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@AppForcedLogoutVersionListQuery.shopId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@AppForcedLogoutVersionListQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The runtime applies this mapper to the root of the response data; it delegates to
     * Data.invoke, which descends through WelcomePage, ForcedLogoutVersionList and VersionList in
     * turn.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * Every parse overload ends here. ByteString inputs are first wrapped in an okio Buffer, and
     * the overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, before
     * SimpleOperationResponseParser reads the JSON using this query's mapper.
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
     * The short overloads fix autoPersistQueries to false and withQueryDocument to true, so the
     * body carries the full query text plus the variables; only the three-argument overload lets a
     * caller choose otherwise.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.welcomePage?.marshaller())
        }

        companion object {
            /**
             * The argument map mirrors welcomePage(shopId: $shopId) in QUERY_DOCUMENT. It names
             * the shopId variable instead of holding a literal, so the runtime resolves the value
             * from valueMap when it needs the field's arguments. The trailing true marks the field
             * optional, so readObject yields null when the server sends null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    welcomePage = readObject<WelcomePage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> WelcomePage(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val forcedLogoutVersionList: ForcedLogoutVersionList?
    ) {
        /**
         * Writes the fields in the same index order the reader uses; a null
         * forcedLogoutVersionList is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@WelcomePage.forcedLogoutVersionList?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("forcedLogoutVersionList", "forcedLogoutVersionList", null, true, null)
            )

            /**
             * __typename is declared non-optional, so the !! throws NullPointerException if the
             * server omits it. The constructor default applies only to instances built in code,
             * never to parsed ones.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage = reader.run {
                WelcomePage(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    forcedLogoutVersionList = readObject<ForcedLogoutVersionList>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> ForcedLogoutVersionList(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper.invoke { reader -> WelcomePage(reader) }
        }
    }

    data class ForcedLogoutVersionList(
        val __typename: String = "ForcedLogoutVersionList",
        val versionList: List<VersionList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ForcedLogoutVersionList.__typename)
            // A null list writes nothing through the item writer, and a null entry is written as a
            // null object, so the remaining entries keep their positions.
            writer.writeList(RESPONSE_FIELDS[1], this@ForcedLogoutVersionList.versionList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("versionList", "versionList", null, true, null)
            )

            /**
             * For versionList [{__typename: "VersionList", message: "m", version: "1.0"}, null],
             * this yields a two-entry list whose second entry is null, because the element type is
             * nullable. A missing or null versionList gives null, not an empty list.
             */
            operator fun invoke(reader: ResponseReader): ForcedLogoutVersionList = reader.run {
                ForcedLogoutVersionList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    versionList = readList<VersionList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<VersionList> { reader: ResponseReader -> VersionList(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<ForcedLogoutVersionList> = ResponseFieldMapper.invoke { reader -> ForcedLogoutVersionList(reader) }
        }
    }

    data class VersionList(
        val __typename: String = "VersionList",
        val message: String?,
        val version: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@VersionList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@VersionList.message)
            writer.writeString(RESPONSE_FIELDS[2], this@VersionList.version)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, true, null),
                ResponseField.forString("version", "version", null, true, null)
            )

            /**
             * message and version are both optional, so either may be null while __typename stays
             * required. version is kept as the raw string; nothing here parses or compares
             * versions.
             */
            operator fun invoke(reader: ResponseReader): VersionList = reader.run {
                VersionList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    message = readString(RESPONSE_FIELDS[1]),
                    version = readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<VersionList> = ResponseFieldMapper.invoke { reader -> VersionList(reader) }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId(); the request composer uses it when a body is
         * composed with autoPersistQueries set to true.
         */
        const val OPERATION_ID: String = "4c2d6957b05d67722d98748640b638f3b49f352d64fe9cebbd201dde33fd6ec9"

        /**
         * ${'$'} is needed because a bare $shopId would be a Kotlin string template inside the raw
         * string. trimMargin strips the leading | margins, and the minifier collapses the
         * whitespace. The field names and nesting here must match the RESPONSE_FIELDS arrays, or
         * parsing reads nulls or fails on the required __typename fields.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query appForcedLogoutVersionList(${'$'}shopId: Int!) {
        |  welcomePage(shopId: ${'$'}shopId) {
        |    __typename
        |    forcedLogoutVersionList {
        |      __typename
        |      versionList {
        |        __typename
        |        message
        |        version
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Reports the same name as the operation declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appForcedLogoutVersionList"
        }
    }
}
