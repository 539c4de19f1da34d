/*
 * Defines the Apollo query that loads a CMS page's theme in one request, together with the data
 * classes that parse and re-serialize that response. The theme comes with its header section, a
 * center section with paging, and the page meta data. Constructor values flow through the private
 * variables object into a value map and a request marshaller, and composeRequestBody pairs them
 * with QUERY_DOCUMENT or OPERATION_ID. Parsing runs from the parse overloads through
 * SimpleOperationResponseParser into Data.invoke and then CmsTheme.invoke, which reads Header,
 * Center and the shared CmsPageParts types in RESPONSE_FIELDS order.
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
 * Here index is an optional Input, unlike in GetCmsPageOnlyCenterQuery, and there is no dataIndex.
 * Leaving index absent drops it from the variables, so under GraphQL rules center(index: $index)
 * is treated as having no index given.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads a whole CMS page (the home page, a custom or a hidden page): its header modules, the first
 * run of its center modules with their paging, and the page's title and description. [pathName] is
 * the page kind ("index", "custom", "hidden"), [pageId] the page code; [dataArguments] goes to every
 * module's data as `$args`.
 */
data class GetCmsPageWithHeaderQuery(
    val shopId: Int,
    val pathName: String,
    val pageId: Input<String> = Input.absent(),
    val index: Input<Int> = Input.absent(),
    val dataArguments: Input<DataArguments> = Input.absent()
) : Query<GetCmsPageWithHeaderQuery.Data, GetCmsPageWithHeaderQuery.Data, Operation.Variables> {
    /**
     * Excluded from Java serialization. It is not a constructor property, so equals and hashCode
     * ignore it, and copy rebuilds it from the new values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A fresh map on each call, with keys only for defined Inputs. Example: index =
        // Input.fromNullable(3) with pageId absent gives the keys shopId, pathName and index,
        // while Input.fromNullable(null) for index stores index = null.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@GetCmsPageWithHeaderQuery.shopId
            this["pathName"] = this@GetCmsPageWithHeaderQuery.pathName
            if (this@GetCmsPageWithHeaderQuery.pageId.defined) this["pageId"] = this@GetCmsPageWithHeaderQuery.pageId.value
            if (this@GetCmsPageWithHeaderQuery.index.defined) this["index"] = this@GetCmsPageWithHeaderQuery.index.value
            // dataArguments is stored under args, the variable name declared as $args in
            // QUERY_DOCUMENT.
            if (this@GetCmsPageWithHeaderQuery.dataArguments.defined) this["args"] = this@GetCmsPageWithHeaderQuery.dataArguments.value
        }

        // Mirrors valueMap for the request body, with the same keys under the same conditions, so
        // a new variable has to be added to both.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@GetCmsPageWithHeaderQuery.shopId)
            writer.writeString("pathName", this@GetCmsPageWithHeaderQuery.pathName)
            if (this@GetCmsPageWithHeaderQuery.pageId.defined) writer.writeString("pageId", this@GetCmsPageWithHeaderQuery.pageId.value)
            if (this@GetCmsPageWithHeaderQuery.index.defined) writer.writeInt("index", this@GetCmsPageWithHeaderQuery.index.value)
            // DataArguments supplies its own marshaller for the nested object. A defined but null
            // value writes args as null.
            if (this@GetCmsPageWithHeaderQuery.dataArguments.defined) writer.writeObject("args", this@GetCmsPageWithHeaderQuery.dataArguments.value?.marshaller())
        }
    }

    /**
     * Sent in place of the query text when the body is composed for automatic persisted queries.
     * It is tied to the exact text of QUERY_DOCUMENT.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing enters at Data.invoke, and each nested object is built by its own companion invoke
     * from a reader scoped to that object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * No wrapping: Data serves as both the parsed and the returned type.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The other three parse overloads all lead here, using DEFAULT adapters when none are given.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer to reuse the BufferedSource path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false, true: no persisted-query hash, and the full query text in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose the persisted-query form, for example sending the id without the
     * query text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * cmsTheme may be null in the response, and that reads as Data(cmsTheme = null) rather than as
     * a parse failure.
     */
    data class Data(
        val cmsTheme: CmsTheme?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.cmsTheme?.marshaller())
        }

        companion object {
            /**
             * cmsTheme's arguments are Variable references that Apollo resolves from valueMap, so
             * its cache key varies with shopId, pathName and pageId.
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
             * Gives another way to get the same mapper that responseFieldMapper returns.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * The five fields are read and written by position in RESPONSE_FIELDS: typename, image path,
     * header, center and meta data. Reordering the array changes both directions at once.
     */
    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val imageRoutePath: String?,
        val header: Header?,
        val center: Center?,
        val pageMetaData: CmsPageParts.PageMetaData?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CmsTheme.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@CmsTheme.imageRoutePath)
            writer.writeObject(RESPONSE_FIELDS[2], this@CmsTheme.header?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@CmsTheme.center?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], this@CmsTheme.pageMetaData?.marshaller())
        }

        companion object {
            /**
             * Only center takes an argument here, and only index. header takes none, so its field
             * key does not change with index.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
                ResponseField.forObject("header", "header", null, true, null),
                ResponseField.forObject("center", "center", mapOf<String, Any>(
                    "index" to mapOf<String, Any>("kind" to "Variable", "variableName" to "index")), true, null),
                ResponseField.forObject("pageMetaData", "pageMetaData", null, true, null)
            )

            /**
             * __typename is the one value forced non-null. header, center and pageMetaData are
             * each read through their own class and stay null when the response has null for them.
             */
            operator fun invoke(reader: ResponseReader): CmsTheme = reader.run {
                CmsTheme(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    imageRoutePath = readString(RESPONSE_FIELDS[1]),
                    header = readObject<Header>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> Header(reader) },
                    center = readObject<Center>(RESPONSE_FIELDS[3]) { reader: ResponseReader -> Center(reader) },
                    pageMetaData = readObject<CmsPageParts.PageMetaData>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> CmsPageParts.PageMetaData(reader) }
                )
            }
        }
    }

    /**
     * The header section selects modules only, with no paging field, unlike Center.
     */
    data class Header(
        val __typename: String = "CmsThemeSection",
        val data: List<CmsPageParts.ModuleData?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Header.__typename)
            // A null data list writes null, and null entries are written as null objects, so the
            // list keeps its positions.
            writer.writeList(RESPONSE_FIELDS[1], this@Header.data) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            /**
             * Both the list and each entry are nullable. Each present entry goes through
             * CmsPageParts.ModuleData, which throws if it lacks __typename or its CmsModule
             * fragment.
             */
            operator fun invoke(reader: ResponseReader): Header = reader.run {
                Header(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    data = readList<CmsPageParts.ModuleData>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<CmsPageParts.ModuleData> { reader: ResponseReader -> CmsPageParts.ModuleData(reader) } }
                )
            }
        }
    }

    /**
     * Has the same fields as GetCmsPageOnlyCenterQuery.Center but is a distinct type, so results
     * from the two queries do not share classes.
     */
    data class Center(
        val __typename: String = "CmsThemeSection",
        val data: List<CmsPageParts.ModuleData?>?,
        val paging: CmsPageParts.Paging?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Center.__typename)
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
             * Reads the typename, then the module list, then paging, in RESPONSE_FIELDS order. A
             * paging object that is present must carry its Paging fragment, or CmsPageParts.Paging
             * throws.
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
         * Bound to the exact text of QUERY_DOCUMENT, so change the two together.
         */
        const val OPERATION_ID: String = "9a389bd4586c39d587ab3c6afa666aecda2599bbd213cb4acc0d6b79e0a76dc5"

        /**
         * header and center both spread CmsModule, but its definition is appended once after the
         * query. ${'$'} produces GraphQL's dollar signs inside the raw string before trimMargin
         * and minify run.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query GetCmsPageWithHeader(${'$'}shopId: Int!, ${'$'}pathName: String!, ${'$'}pageId: String, ${'$'}index: Int, ${'$'}args: DataArguments) {
        |  cmsTheme(shopId: ${'$'}shopId, pathName: ${'$'}pathName, pageId: ${'$'}pageId) {
        |    __typename
        |    imageRoutePath
        |    header {
        |      __typename
        |      data {
        |        __typename
        |        ...CmsModule
        |      }
        |    }
        |    center(index: ${'$'}index) {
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
            override fun name(): String = "GetCmsPageWithHeader"
        }
    }
}
