/*
 * Defines one Apollo GraphQL query that asks for a CMS page's theme with only its center section,
 * plus the data classes that parse and re-serialize the response. The private variables object
 * turns the constructor values into a plain value map and an InputFieldMarshaller, and
 * composeRequestBody sends them with the minified QUERY_DOCUMENT or the OPERATION_ID. On the way
 * back, parse hands the bytes to SimpleOperationResponseParser, which uses responseFieldMapper.
 * Each nested companion invoke then reads its own fields in RESPONSE_FIELDS order, down to the
 * shared CmsPageParts types.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.Input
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
import com.torlanix.graphql.api.fragment.CmsModule
import com.torlanix.graphql.api.type.DataArguments
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * shopId, pathName and index are plain values and are always sent. The Input fields tell absent,
 * which leaves the variable out, apart from a defined Input whose value is null, which sends an
 * explicit null.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads one run of a CMS page's center modules from module [index] on (the next run starts at the
 * returned paging's next), with the page's title and description but no header. [pathName] is the
 * page kind ("index", "custom", "hidden"), [pageId] the page code, [dataIndex] the first entry of
 * each module's data; [dataArguments] goes to every module's data as `$args`.
 */
data class GetCmsPageOnlyCenterQuery(
    val shopId: Int,
    val pathName: String,
    val pageId: Input<String> = Input.absent(),
    val index: Int,
    val dataIndex: Input<Int> = Input.absent(),
    val dataArguments: Input<DataArguments> = Input.absent()
) : Query<GetCmsPageOnlyCenterQuery.Data, GetCmsPageOnlyCenterQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, and absent Inputs leave their key out entirely. Example:
        // pageId = Input.absent() and dataIndex holding 0 give the keys shopId, pathName, index
        // and dataIndex, with no pageId.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@GetCmsPageOnlyCenterQuery.shopId
            this["pathName"] = this@GetCmsPageOnlyCenterQuery.pathName
            if (this@GetCmsPageOnlyCenterQuery.pageId.defined) this["pageId"] = this@GetCmsPageOnlyCenterQuery.pageId.value
            this["index"] = this@GetCmsPageOnlyCenterQuery.index
            if (this@GetCmsPageOnlyCenterQuery.dataIndex.defined) this["dataIndex"] = this@GetCmsPageOnlyCenterQuery.dataIndex.value
            // The constructor's dataArguments is stored under the GraphQL variable name args,
            // which matches the $args declared in QUERY_DOCUMENT.
            if (this@GetCmsPageOnlyCenterQuery.dataArguments.defined) this["args"] = this@GetCmsPageOnlyCenterQuery.dataArguments.value
        }

        // Writes the same variables, under the same conditions, as valueMap. valueMap is what
        // resolves the Variable references in the RESPONSE_FIELDS argument maps, while this
        // marshaller feeds the request body, so a new variable has to go into both.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@GetCmsPageOnlyCenterQuery.shopId)
            writer.writeString("pathName", this@GetCmsPageOnlyCenterQuery.pathName)
            if (this@GetCmsPageOnlyCenterQuery.pageId.defined) writer.writeString("pageId", this@GetCmsPageOnlyCenterQuery.pageId.value)
            writer.writeInt("index", this@GetCmsPageOnlyCenterQuery.index)
            if (this@GetCmsPageOnlyCenterQuery.dataIndex.defined) writer.writeInt("dataIndex", this@GetCmsPageOnlyCenterQuery.dataIndex.value)
            // args is written as a nested object through DataArguments' own marshaller. A defined
            // but null value passes a null marshaller, which writes null.
            if (this@GetCmsPageOnlyCenterQuery.dataArguments.defined) writer.writeObject("args", this@GetCmsPageOnlyCenterQuery.dataArguments.value?.marshaller())
        }
    }

    /**
     * Identifier sent for this document when composeRequestBody is asked for automatic persisted
     * queries.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing enters at Data.invoke, which hands each nested object to its own companion invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data is both the raw and the wrapped type of this Query, so nothing is converted.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Every parse overload ends here. SimpleOperationResponseParser reads the JSON response and
     * uses responseFieldMapper for its data part.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload above can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so only the built-in scalar mappings apply.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false, true: the body carries the full query text and no persisted-query hash.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose the persisted-query form, for example autoPersistQueries true with
     * withQueryDocument false to leave the query text out.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the response. A null cmsTheme reads as Data(cmsTheme = null) rather than failing the
     * parse.
     */
    data class Data(
        val cmsTheme: CmsTheme?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.cmsTheme?.marshaller())
        }

        companion object {
            /**
             * cmsTheme's arguments are stored as Variable references that Apollo resolves from
             * valueMap. Its cache key therefore varies with shopId, pathName and pageId.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("cmsTheme", "cmsTheme", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "pathName" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pathName"),
                    "pageId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pageId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    cmsTheme = readObject<CmsTheme>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> CmsTheme(reader) }
                )
            }

            /**
             * Returns the same mapper as responseFieldMapper, for callers that only have the Data
             * type.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * Unlike the header query's CmsTheme, this one has no header field. The RESPONSE_FIELDS
     * positions therefore differ: center is 2 and pageMetaData is 3.
     */
    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val imageRoutePath: String?,
        val center: Center?,
        val pageMetaData: CmsPageParts.PageMetaData?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CmsTheme.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@CmsTheme.imageRoutePath)
            writer.writeObject(RESPONSE_FIELDS[2], this@CmsTheme.center?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@CmsTheme.pageMetaData?.marshaller())
        }

        companion object {
            /**
             * center takes both index and dataIndex as Variable references, so each combination of
             * module start and data start keys its own cache entry.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
                ResponseField.forObject("center", "center", mapOf<String, Any>(
                    "index" to mapOf<String, Any>("kind" to "Variable", "variableName" to "index"),
                    "dataIndex" to mapOf<String, Any>("kind" to "Variable", "variableName" to "dataIndex")), true, null),
                ResponseField.forObject("pageMetaData", "pageMetaData", null, true, null)
            )

            /**
             * Reads the fields in RESPONSE_FIELDS order. Only __typename is forced non-null with
             * !!, and the other fields stay null when the response has null for them.
             */
            operator fun invoke(reader: ResponseReader): CmsTheme = reader.run {
                CmsTheme(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    imageRoutePath = readString(RESPONSE_FIELDS[1]),
                    center = readObject<Center>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> Center(reader) },
                    pageMetaData = readObject<CmsPageParts.PageMetaData>(RESPONSE_FIELDS[3]) { reader: ResponseReader -> CmsPageParts.PageMetaData(reader) }
                )
            }
        }
    }

    /**
     * Has the same fields as GetCmsPageWithHeaderQuery.Center but is a distinct type, so values
     * from the two queries are not interchangeable.
     */
    data class Center(
        val __typename: String = "CmsThemeSection",
        val data: List<CmsPageParts.ModuleData?>?,
        val paging: CmsPageParts.Paging?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Center.__typename)
            // A null list writes null. Otherwise each entry is written in order, and a null entry
            // is written as a null object, so the positions are kept.
            writer.writeList(RESPONSE_FIELDS[1], this@Center.data) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[2], this@Center.paging?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null),
                ResponseField.forObject("paging", "paging", null, true, null)
            )

            /**
             * Each entry is read as an object and built by CmsPageParts.ModuleData. Both the list
             * and its entries may be null.
             */
            operator fun invoke(reader: ResponseReader): Center = reader.run {
                Center(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    data = readList<CmsPageParts.ModuleData>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<CmsPageParts.ModuleData> { reader: ResponseReader -> CmsPageParts.ModuleData(reader) } },
                    paging = readObject<CmsPageParts.Paging>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> CmsPageParts.Paging(reader) }
                )
            }
        }
    }

    companion object {
        /**
         * Tied to the exact text of QUERY_DOCUMENT, so edit the two together.
         */
        const val OPERATION_ID: String = "43156f005a1b9dba6366fa3fb668624ced138d9a9cd733f5de808d9150709887"

        /**
         * The raw string uses ${'$'} for each GraphQL dollar sign, and trimMargin strips the
         * leading bars. Both fragment definitions are appended so the document defines every
         * fragment it spreads, and minify then collapses the whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query GetCmsPageOnlyCenter(${'$'}shopId: Int!, ${'$'}pathName: String!, ${'$'}pageId: String, ${'$'}index: Int!, ${'$'}dataIndex: Int, ${'$'}args: DataArguments) {
        |  cmsTheme(shopId: ${'$'}shopId, pathName: ${'$'}pathName, pageId: ${'$'}pageId) {
        |    __typename
        |    imageRoutePath
        |    center(index: ${'$'}index, dataIndex: ${'$'}dataIndex) {
        |      __typename
        |      data {
        |        __typename
        |        ...CmsModule
        |      }
        |      paging {
        |        __typename
        |        ...Paging
        |      }
        |    }
        |    pageMetaData {
        |      __typename
        |      pageContent {
        |        __typename
        |        pageTitle
        |        pageDesc
        |      }
        |    }
        |  }
        |}
        |${CmsModule.FRAGMENT_DEFINITION}
        |${com.torlanix.graphql.api.fragment.Paging.FRAGMENT_DEFINITION}
        """.trimMargin())

        /**
         * Matches the operation name written after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetCmsPageOnlyCenter"
        }
    }
}
