/*
 * Defines the GetCmsHeader GraphQL query for Apollo. An instance carries headerId, which its
 * variables object supplies both as a value map and as the request's JSON variables. Requests go
 * through the composeRequestBody overloads to OperationRequestBodyComposer, which uses the
 * minified QUERY_DOCUMENT and those variables. Replies go through the parse overloads to
 * SimpleOperationResponseParser, which hands a ResponseReader to Data; Data reads CmsTheme,
 * CmsTheme reads Header, and Header reads each Data1 module, in that nesting order. Each nested
 * type's RESPONSE_FIELDS array fixes the field names and the index used by both its reader and its
 * marshaller, so the two must keep the same order.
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
import app.timestamp.RawJson
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * NAME_SHADOWING is needed because the reader lambdas below name their parameter reader inside
 * reader.run; PropertyName covers the __typename properties.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads one CMS header by its id (a popup ad's or the toolbox's header): the image path prefix and
 * the header's modules with their attributes.
 */
data class GetCmsHeaderQuery(
    val headerId: Int
) : Query<GetCmsHeaderQuery.Data, GetCmsHeaderQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The variables by name, so headerId 42 gives {"headerId": 42}. The key must match the
        // $headerId name in QUERY_DOCUMENT and the variableName in Data's field arguments.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["headerId"] = this@GetCmsHeaderQuery.headerId
        }

        // Writes the same value into the request's JSON variables; a Kotlin Int cannot be null,
        // which matches the Int! declaration in the query.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("headerId", this@GetCmsHeaderQuery.headerId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Builds a new Data from each reader the parser supplies, the same mapping as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data is already the type callers get back, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The other three parse overloads end here. The parser reads the JSON reply, builds Data
     * through responseFieldMapper, and returns it in a Response together with any GraphQL errors.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Writes the bytes into an okio Buffer so that the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The arguments false, true produce a body that carries the full query text and no
     * persisted-query extension.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * A caller can set autoPersistQueries to true to use automatic persisted queries, and set
     * withQueryDocument to false to leave the query text out.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val cmsTheme: CmsTheme?
    ) : Operation.Data {
        // Writes cmsTheme back in the reply's shape; a null cmsTheme is written as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.cmsTheme?.marshaller())
        }

        companion object {
            /**
             * cmsTheme is optional (true). Its headerId argument is bound to the operation
             * variable of that name rather than to a fixed value, so Apollo takes the value from
             * variables().
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("cmsTheme", "cmsTheme", mapOf<String, Any>(
                    "headerId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "headerId")), true, null)
            )

            /**
             * When the reply's cmsTheme is null, readObject returns null without calling
             * CmsTheme(reader).
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    cmsTheme = readObject<CmsTheme>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> CmsTheme(reader) }
                )
            }

            /**
             * The same mapping as the query's responseFieldMapper, for callers that need a mapper
             * for Data alone.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * The __typename defaults apply only when an instance is built by hand; parsing always passes
     * the value found in the reply.
     */
    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val imageRoutePath: String?,
        val header: Header?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CmsTheme.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@CmsTheme.imageRoutePath)
            writer.writeObject(RESPONSE_FIELDS[2], this@CmsTheme.header?.marshaller())
        }

        companion object {
            /**
             * Index 0, __typename, is not optional (false), so a reply without it makes the !! in
             * invoke throw; indices 1 and 2 may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
                ResponseField.forObject("header", "header", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CmsTheme = reader.run {
                CmsTheme(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    imageRoutePath = readString(RESPONSE_FIELDS[1]),
                    header = readObject<Header>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> Header(reader) }
                )
            }
        }
    }

    data class Header(
        val __typename: String = "CmsThemeSection",
        val data: List<Data1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Header.__typename)
            // Items are written in list order. A null item goes through writeObject(null) rather
            // than being skipped, and a null list skips the forEach.
            writer.writeList(RESPONSE_FIELDS[1], this@Header.data) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Header = reader.run {
                // Each list item is read as an object through Data1; both the list and its items
                // may be null.
                Header(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    data = readList<Data1>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<Data1> { reader: ResponseReader -> Data1(reader) } }
                )
            }
        }
    }

    /** One header module: its attributes are a JSON object whose shape depends on the module. */
    data class Data1(
        val __typename: String = "CmsThemeModule",
        val id: String?,
        val attributes: RawJson?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Data1.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Data1.id)
            // The array is typed as plain ResponseField, so the custom-type field needs the cast
            // back to CustomTypeField for writeCustom and readCustomType.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Data1.attributes)
        }

        companion object {
            /**
             * attributes is declared with CustomType.JSON, so its value passes through the adapter
             * for that type in the ScalarTypeAdapters given to parse, and that adapter must
             * produce a RawJson.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forCustomType("attributes", "attributes", null, true, CustomType.JSON, null)
            )

            operator fun invoke(reader: ResponseReader): Data1 = reader.run {
                Data1(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readString(RESPONSE_FIELDS[1]),
                    attributes = readCustomType<RawJson>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                )
            }
        }
    }

    companion object {
        /**
         * A literal returned by operationId(). It is not computed from QUERY_DOCUMENT, so editing
         * the document leaves it unchanged.
         */
        const val OPERATION_ID: String = "046726360a769ac28c1c920edf623ee97b3f7541f6a1cff6134664a0fa2e800d"

        /**
         * trimMargin drops everything up to each leading |, and ${'$'} yields a literal $ so that
         * $headerId is not read as a Kotlin template. minify then collapses the whitespace in the
         * text that is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query GetCmsHeader(${'$'}headerId: Int!) {
        |  cmsTheme(headerId: ${'$'}headerId) {
        |    __typename
        |    imageRoutePath
        |    header {
        |      __typename
        |      data {
        |        __typename
        |        id
        |        attributes
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * name() must match the operation name after "query" in QUERY_DOCUMENT, GetCmsHeader.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetCmsHeader"
        }
    }
}
