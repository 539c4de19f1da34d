/*
 * Describes one GraphQL query for Apollo that fetches a shop category's navigation and CMS
 * settings. The two constructor ids become the variables shopId and categoryId, and the request
 * body carries QUERY_DOCUMENT. The JSON answer is parsed top down: Data reads shopCategory, whose
 * reader builds the breadcrumb list, the tag list and the metadata with its module list. Each type
 * reads its fields through its own RESPONSE_FIELDS table. Each marshaller walks the same table the
 * other way, so the tables, the readers, the writers and the query text must name the same fields
 * with the same types. A query instance holds only its two ids and a variables object that reads
 * them.
 */
package com.torlanix.graphql.api.telreMex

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
 * NAME_SHADOWING is suppressed because the parsing lambdas below each name their parameter reader,
 * hiding the outer reader. PropertyName is suppressed because the nested classes keep the GraphQL
 * spelling __typename.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * A shop category's navigation with the CMS modules that shape it: its breadcrumbs, its
 * sub-category tags and the CMS settings of both (shown or not, tag rows), and whether the list
 * can take the curator order (CategoryListCollector -> category.navbar.CategoryNavState).
 */
data class Android_getSalePageCategoryListWithCMSQuery(
    val shopId: Int,
    val categoryId: Int,
) : Query<Android_getSalePageCategoryListWithCMSQuery.Data, Android_getSalePageCategoryListWithCMSQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys here must equal the $-variable names in QUERY_DOCUMENT and the variableName
        // entries in Data's field table, because Apollo resolves those argument descriptors
        // against this map; a renamed key leaves the argument unresolved.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getSalePageCategoryListWithCMSQuery.shopId
            this["categoryId"] = this@Android_getSalePageCategoryListWithCMSQuery.categoryId
        }

        // Writes both ids as JSON ints into the request's variables object, in the same order as
        // valueMap; for example, shopId 12 and categoryId 34 give {"shopId":12,"categoryId":34}.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getSalePageCategoryListWithCMSQuery.shopId)
            writer.writeInt("categoryId", this@Android_getSalePageCategoryListWithCMSQuery.categoryId)
        }
    }

    /**
     * operationId and name() both return the operation name kept in the companion, which is also
     * the name written after "query" in QUERY_DOCUMENT.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo calls this mapper with a reader on the response's data object, and Data(reader) then
     * pulls the whole tree in one pass.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data serves as both the raw and the wrapped type of this Query, so the parsed data is
     * returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Parses a complete JSON response, data and errors, through SimpleOperationResponseParser,
     * which in turn drives responseFieldMapper; a malformed stream surfaces as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the
     * parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The overloads without adapters use ScalarTypeAdapters.DEFAULT, which covers this query
     * because every field and variable here is a built-in Int, Boolean or String.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The flags false, true mean no automatic persisted query and the full query text in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets a caller pick both flags, for example turning on persisted queries and leaving the
     * query text out of the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the result; shopCategory is null when the server sends null for it, which the
     * nullable flag in the field table allows.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Operation.Data {
        // A null shopCategory is written as an explicit null object rather than being skipped.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.shopCategory?.marshaller())
        }

        companion object {
            /**
             * The argument map holds no values, only references to the variables by name, resolved
             * at run time. So shopId 12 with categoryId 34 and shopId 12 with categoryId 35 are
             * told apart when Apollo keys this field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "categoryId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "categoryId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    shopCategory = readObject<ShopCategory>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ShopCategory(reader) }
                )
            }
        }
    }

    /**
     * Holds the requested category's fields. Every field but __typename may be null, and both
     * lists may also hold null items, which are kept as they come.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val isCuratorable: Boolean?,
        val breadcrumbs: List<Breadcrumb?>?,
        val subCategoryTags: List<SubCategoryTag?>?,
        val categoryMetaData: CategoryMetaData?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
            // Each list is written item by item through the item's own marshaller. A null list
            // stays null, and a null item is written as null in its place, so order and length
            // survive a round trip.
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ShopCategory.isCuratorable)
            writer.writeList(RESPONSE_FIELDS[2], this@ShopCategory.breadcrumbs) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[3], this@ShopCategory.subCategoryTags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[4], this@ShopCategory.categoryMetaData?.marshaller())
        }

        companion object {
            /**
             * The indices 0 to 4 used by marshaller and invoke refer to this order. Only
             * __typename is declared non-null, through the false flag.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isCuratorable", "isCuratorable", null, true, null),
                ResponseField.forList("breadcrumbs", "breadcrumbs", null, true, null),
                ResponseField.forList("subCategoryTags", "subCategoryTags", null, true, null),
                ResponseField.forObject("categoryMetaData", "categoryMetaData", null, true, null)
            )

            /**
             * The !! on __typename throws NullPointerException when the field is missing, so a
             * response without it fails to parse instead of yielding a partial object.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory = reader.run {
                ShopCategory(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isCuratorable = readBoolean(RESPONSE_FIELDS[1]),
                    breadcrumbs = readList<Breadcrumb>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readObject<Breadcrumb> { reader: ResponseReader -> Breadcrumb(reader) } },
                    subCategoryTags = readList<SubCategoryTag>(RESPONSE_FIELDS[3]) { reader: ResponseReader.ListItemReader -> reader.readObject<SubCategoryTag> { reader: ResponseReader -> SubCategoryTag(reader) } },
                    categoryMetaData = readObject<CategoryMetaData>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> CategoryMetaData(reader) }
                )
            }
        }
    }

    /** One category on the path from the top category down to this one. */
    data class Breadcrumb(
        val __typename: String = "CategoryBreadcrumb",
        val categoryId: Int?,
        val categoryName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Breadcrumb.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Breadcrumb.categoryId)
            writer.writeString(RESPONSE_FIELDS[2], this@Breadcrumb.categoryName)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null)
            )

            /**
             * Breadcrumb reads categoryId and categoryName as nullable, so an entry with only a
             * name or only an id still parses.
             */
            operator fun invoke(reader: ResponseReader): Breadcrumb = reader.run {
                Breadcrumb(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    categoryId = readInt(RESPONSE_FIELDS[1]),
                    categoryName = readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    /** One sub-category shown as a tag. */
    data class SubCategoryTag(
        val __typename: String = "CategoryTag",
        val categoryId: Int?,
        val categoryName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SubCategoryTag.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@SubCategoryTag.categoryId)
            writer.writeString(RESPONSE_FIELDS[2], this@SubCategoryTag.categoryName)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null)
            )

            /**
             * Reads the same three fields in the same way as Breadcrumb; the two types differ only
             * in their default __typename and in where ShopCategory places them.
             */
            operator fun invoke(reader: ResponseReader): SubCategoryTag = reader.run {
                SubCategoryTag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    categoryId = readInt(RESPONSE_FIELDS[1]),
                    categoryName = readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    /**
     * Holds the category's CMS modules. categoryModules may be null, empty or contain nulls, and
     * nothing here filters, sorts or removes duplicates.
     */
    data class CategoryMetaData(
        val __typename: String = "CategoryMetaData",
        val categoryModules: List<CategoryModule?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CategoryMetaData.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@CategoryMetaData.categoryModules) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("categoryModules", "categoryModules", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CategoryMetaData = reader.run {
                CategoryMetaData(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    categoryModules = readList<CategoryModule>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<CategoryModule> { reader: ResponseReader -> CategoryModule(reader) } }
                )
            }
        }
    }

    /** A CMS module of the category page: moduleType CategoryBreadcrumbs or CategoryTags (app.salepage.CategoryDisplayType), whether the app shows it and in how many rows. */
    data class CategoryModule(
        val __typename: String = "CategoryModule",
        val moduleType: String?,
        val isShowOnMobile: Boolean?,
        val displayRowNumber: Int?
    ) {
        /**
         * moduleType is read and written as a free string, so a type name this code does not know
         * passes through unchanged.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CategoryModule.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@CategoryModule.moduleType)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@CategoryModule.isShowOnMobile)
            writer.writeInt(RESPONSE_FIELDS[3], this@CategoryModule.displayRowNumber)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("moduleType", "moduleType", null, true, null),
                ResponseField.forBoolean("isShowOnMobile", "isShowOnMobile", null, true, null),
                ResponseField.forInt("displayRowNumber", "displayRowNumber", null, true, null)
            )

            /**
             * displayRowNumber and isShowOnMobile stay null when the server omits them; no default
             * is filled in at this level.
             */
            operator fun invoke(reader: ResponseReader): CategoryModule = reader.run {
                CategoryModule(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    moduleType = readString(RESPONSE_FIELDS[1]),
                    isShowOnMobile = readBoolean(RESPONSE_FIELDS[2]),
                    displayRowNumber = readInt(RESPONSE_FIELDS[3])
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "android_getSalePageCategoryListWithCMS"

        /**
         * trimMargin strips the | guides and minify collapses the whitespace, so one compact line
         * is sent. The ${'$'} expressions put a literal $ into the raw string, where a bare $
         * would start a template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getSalePageCategoryListWithCMS(${'$'}shopId: Int!, ${'$'}categoryId: Int!) {
        |  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
        |    __typename
        |    isCuratorable
        |    breadcrumbs {
        |      __typename
        |      categoryId
        |      categoryName
        |    }
        |    subCategoryTags {
        |      __typename
        |      categoryId
        |      categoryName
        |    }
        |    categoryMetaData {
        |      __typename
        |      categoryModules {
        |        __typename
        |        moduleType
        |        isShowOnMobile
        |        displayRowNumber
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Returns the same string as OPERATION_ID.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSalePageCategoryListWithCMS"
        }
    }
}
