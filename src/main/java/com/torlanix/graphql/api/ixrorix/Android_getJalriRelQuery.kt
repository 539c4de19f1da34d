/*
 * Builds one GraphQL query for a single work and, when asked, the works of a board, then turns the
 * JSON reply into a tree of nullable data classes. The outer class holds the variables, and its
 * variables object both lists them as a map and writes them through Apollo's input writer,
 * skipping each Input that is absent. Apollo takes the document, name and id from it, sends the
 * body from composeRequestBody, then calls parse, which walks Data down through Work, Content,
 * BoardModule and the rest via each companion's invoke. Each companion keeps a RESPONSE_FIELDS
 * array whose positions must match the indexes its invoke reads.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.type.BoardWorkContentType
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The NAME_SHADOWING suppression covers the inner reader lambda parameters that shadow the outer
 * reader, and the explicit type arguments on readObject and readList are kept on purpose.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * Reads one staff-board work (a look) for its detail page, as JalriRelRepo reads it: the work the
 * filter picks (its titles, text, main picture, pictures and videos, and the products tagged in it)
 * for the staff member whose token is given, and, when [includeRelatedWorks], the works of the shop's
 * first board as related works. The shop id goes as AppConfig.minAppVersion (the shop id the
 * settings hold).
 */
data class Android_getJalriRelQuery(
    val minAppVersion: Int,
    val paging: Input<PagingInput> = Input.absent(),
    val relatedWorkPaging: Input<PagingInput> = Input.absent(),
    val filter: Input<List<WorkFilterInput?>> = Input.absent(),
    val staffToken: String,
    val includeRelatedWorks: Boolean
) : Query<Android_getJalriRelQuery.Data, Android_getJalriRelQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Must agree with marshaller below: the same keys, and each optional Input is added only
        // when defined. Example: paging absent and filter defined gives four keys, which are
        // shopId, filter, staffToken and includeRelatedWorks. An Input that is defined but holds
        // null still adds its key, with a null value.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getJalriRelQuery.minAppVersion
            if (this@Android_getJalriRelQuery.paging.defined) this["paging"] = this@Android_getJalriRelQuery.paging.value
            if (this@Android_getJalriRelQuery.relatedWorkPaging.defined) this["relatedWorkPaging"] = this@Android_getJalriRelQuery.relatedWorkPaging.value
            if (this@Android_getJalriRelQuery.filter.defined) this["filter"] = this@Android_getJalriRelQuery.filter.value
            this["staffToken"] = this@Android_getJalriRelQuery.staffToken
            this["includeRelatedWorks"] = this@Android_getJalriRelQuery.includeRelatedWorks
        }

        // Writes the variables into the request JSON. An absent Input writes nothing, so the
        // server sees that variable as unset rather than as null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getJalriRelQuery.minAppVersion)
            if (this@Android_getJalriRelQuery.paging.defined) {
                // A defined Input whose value is null passes null through the safe call, so an
                // explicit null is written for the object.
                writer.writeObject("paging", this@Android_getJalriRelQuery.paging.value?.marshaller())
            }
            if (this@Android_getJalriRelQuery.relatedWorkPaging.defined) {
                writer.writeObject("relatedWorkPaging", this@Android_getJalriRelQuery.relatedWorkPaging.value?.marshaller())
            }
            if (this@Android_getJalriRelQuery.filter.defined) {
                // Each list entry is written as an object, and a null entry becomes a null
                // element. A defined list that is itself null makes let yield null, so null is
                // written for the whole variable.
                writer.writeList("filter", this@Android_getJalriRelQuery.filter.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter -> value.forEach { listItemWriter.writeObject(it?.marshaller()) } }
                })
            }
            writer.writeString("staffToken", this@Android_getJalriRelQuery.staffToken)
            // Written unconditionally, because the document declares it Boolean! and the @include
            // on boardModule reads it.
            writer.writeBoolean("includeRelatedWorks", this@Android_getJalriRelQuery.includeRelatedWorks)
        }
    }

    /**
     * The same fixed string is returned for every instance, whatever its variables.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo hands this mapper the reader for the reply's data object. Data.invoke reads the two
     * top-level fields, and each nested invoke reads its own level.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data serves as both the operation's data type and its wrapped type, so the parsed value
     * passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * All four parse overloads end here. The ByteString forms first copy the bytes into an okio
     * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT. An IOException from
     * reading the source reaches the caller.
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
     * This passes autoPersistQueries false and withQueryDocument true, as the third overload names
     * them, so the body carries the full minified query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {
        // Returned by operationId(); it equals the query name used in the document.
        const val OPERATION_ID: String = "android_getJalriRel"

        // The ${'$'} escape puts a literal dollar sign into the raw string, so $shopId stays a
        // GraphQL variable and is not a Kotlin template. trimMargin strips each line up to its
        // bar, and minify then compacts the whitespace. Here work gets paging, workContent gets
        // relatedWorkPaging, and the whole boardModule is dropped from the reply when
        // includeRelatedWorks is false. Names here must match RESPONSE_FIELDS and the variable
        // keys.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getJalriRel(${'$'}shopId: Int!, ${'$'}paging: PagingInput, ${'$'}relatedWorkPaging: PagingInput, ${'$'}filter: [WorkFilterInput], ${'$'}staffToken: String!, ${'$'}includeRelatedWorks: Boolean!) {
        |  work(shopId: ${'$'}shopId, paging: ${'$'}paging, filter: ${'$'}filter, staffToken: ${'$'}staffToken) {
        |    __typename
        |    primaryId
        |    primaryTitle
        |    secondaryTitle
        |    information
        |    resizedMainImages { __typename origin }
        |    contents { __typename contentType resizeImage { __typename s m l origin } video { __typename url } }
        |    videoContentIndex
        |    products { __typename info { __typename salePageId skuId skuText name imageUrl price suggestPrice isSoldOut isComingSoon labelName soldOutActionType } }
        |  }
        |  boardModule(shopId: ${'$'}shopId) @include(if: ${'$'}includeRelatedWorks) {
        |    __typename
        |    boardContent {
        |      __typename
        |      boards {
        |        __typename
        |        workContent(workPaging: ${'$'}relatedWorkPaging) {
        |          __typename
        |          works { __typename workId primaryId primaryTitle secondaryTitle information contents { __typename resizeImage { __typename s m l origin } } hasVideoContent }
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        // The returned name must match the query name in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getJalriRel"
        }

        // Builds the argument shape Apollo uses for a variable reference, so the field arguments
        // below name variables such as shopId rather than fixed values. It is private to this
        // companion but reachable from the nested types because they sit inside the same class.
        private fun variable(name: String) = mapOf<String, Any>("kind" to "Variable", "variableName" to name)
    }

    /**
     * Root of the parsed reply. work is null when the server returns null. boardModule is null
     * both then and whenever includeRelatedWorks was false.
     */
    data class Data(
        val work: Work?,
        val boardModule: BoardModule?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], null)
            writer.writeObject(RESPONSE_FIELDS[1], null)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("work", "work", mapOf("shopId" to variable("shopId"), "paging" to variable("paging"), "filter" to variable("filter"), "staffToken" to variable("staffToken")), true, null),
                ResponseField.forObject("boardModule", "boardModule", mapOf("shopId" to variable("shopId")), true,
                    listOf(ResponseField.Condition.booleanCondition("includeRelatedWorks", false)))
            )

            /**
             * readObject runs its block only when the field holds an object; a null or skipped
             * field yields null without calling it.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    work = readObject<Work>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> Work(reader) },
                    boardModule = readObject<BoardModule>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> BoardModule(reader) }
                )
            }
        }
    }

    /** The work the filter picks. */
    data class Work(
        val primaryId: String?,
        val primaryTitle: String?,
        val secondaryTitle: String?,
        val information: String?,
        val resizedMainImages: ResizeImage?,
        val contents: List<Content?>?,
        val videoContentIndex: Int?,
        val products: List<Product?>?
    ) {
        companion object {
            /**
             * Each entry's position is the index read in invoke. Adding a field therefore means
             * appending it here and reading that new index. Swapping two same-typed entries would
             * silently swap their values, for example primaryTitle and secondaryTitle.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("primaryId", "primaryId", null, true, null),
                ResponseField.forString("primaryTitle", "primaryTitle", null, true, null),
                ResponseField.forString("secondaryTitle", "secondaryTitle", null, true, null),
                ResponseField.forString("information", "information", null, true, null),
                ResponseField.forObject("resizedMainImages", "resizedMainImages", null, true, null),
                ResponseField.forList("contents", "contents", null, true, null),
                ResponseField.forInt("videoContentIndex", "videoContentIndex", null, true, null),
                ResponseField.forList("products", "products", null, true, null)
            )

            /**
             * Every field is read as nullable. contents and products are lists whose items are
             * each read through their own invoke, and a null item stays null in the list.
             */
            operator fun invoke(reader: ResponseReader): Work = reader.run {
                Work(
                    primaryId = readString(RESPONSE_FIELDS[0]),
                    primaryTitle = readString(RESPONSE_FIELDS[1]),
                    secondaryTitle = readString(RESPONSE_FIELDS[2]),
                    information = readString(RESPONSE_FIELDS[3]),
                    resizedMainImages = readObject<ResizeImage>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> ResizeImage(reader) },
                    contents = readList<Content>(RESPONSE_FIELDS[5]) { item: ResponseReader.ListItemReader -> item.readObject<Content> { reader: ResponseReader -> Content(reader) } },
                    videoContentIndex = readInt(RESPONSE_FIELDS[6]),
                    products = readList<Product>(RESPONSE_FIELDS[7]) { item: ResponseReader.ListItemReader -> item.readObject<Product> { reader: ResponseReader -> Product(reader) } }
                )
            }
        }
    }

    /** A picture's sizes (s, m, l and the original). */
    data class ResizeImage(
        val s: String?,
        val m: String?,
        val l: String?,
        val origin: String?
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("s", "s", null, true, null),
                ResponseField.forString("m", "m", null, true, null),
                ResponseField.forString("l", "l", null, true, null),
                ResponseField.forString("origin", "origin", null, true, null)
            )

            /**
             * The four keys are read independently, so any of them may be null while the others
             * are set. On resizedMainImages the query selects only origin, so there s, m and l
             * always read as null.
             */
            operator fun invoke(reader: ResponseReader): ResizeImage = reader.run {
                ResizeImage(
                    s = readString(RESPONSE_FIELDS[0]),
                    m = readString(RESPONSE_FIELDS[1]),
                    l = readString(RESPONSE_FIELDS[2]),
                    origin = readString(RESPONSE_FIELDS[3])
                )
            }
        }
    }

    /** One picture or video of a work. */
    data class Content(
        val contentType: BoardWorkContentType?,
        val resizeImage: ResizeImage?,
        val video: Video?
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forEnum("contentType", "contentType", null, true, null),
                ResponseField.forObject("resizeImage", "resizeImage", null, true, null),
                ResponseField.forObject("video", "video", null, true, null)
            )

            /**
             * contentType arrives as a string and is passed to BoardWorkContentType.safeValueOf. A
             * null string stays null without that call. resizeImage and video are both read, so
             * which one is filled depends only on the reply.
             */
            operator fun invoke(reader: ResponseReader): Content = reader.run {
                Content(
                    contentType = readString(RESPONSE_FIELDS[0])?.let { BoardWorkContentType.safeValueOf(it) },
                    resizeImage = readObject<ResizeImage>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> ResizeImage(reader) },
                    video = readObject<Video>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> Video(reader) }
                )
            }
        }
    }

    data class Video(val url: String?) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("url", "url", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Video = reader.run { Video(url = readString(RESPONSE_FIELDS[0])) }
        }
    }

    /** A product tagged in the work. */
    data class Product(val info: Info?) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("info", "info", null, true, null)
            )

            /**
             * Each product only wraps its info object, mirroring the products { info { … } }
             * nesting in the query.
             */
            operator fun invoke(reader: ResponseReader): Product = reader.run {
                Product(info = readObject<Info>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> Info(reader) })
            }
        }
    }

    /**
     * The ids are read as Int and the prices as Double, following the forInt and forDouble
     * entries. All eleven fields are nullable.
     */
    data class Info(
        val salePageId: Int?,
        val skuId: Int?,
        val skuText: String?,
        val name: String?,
        val imageUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val isSoldOut: Boolean?,
        val isComingSoon: Boolean?,
        val labelName: String?,
        val soldOutActionType: String?
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forInt("skuId", "skuId", null, true, null),
                ResponseField.forString("skuText", "skuText", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("imageUrl", "imageUrl", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
                ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null),
                ResponseField.forString("labelName", "labelName", null, true, null),
                ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null)
            )

            /**
             * Indexes 0 to 10 follow RESPONSE_FIELDS one for one. soldOutActionType stays a raw
             * string, not an enum.
             */
            operator fun invoke(reader: ResponseReader): Info = reader.run {
                Info(
                    salePageId = readInt(RESPONSE_FIELDS[0]),
                    skuId = readInt(RESPONSE_FIELDS[1]),
                    skuText = readString(RESPONSE_FIELDS[2]),
                    name = readString(RESPONSE_FIELDS[3]),
                    imageUrl = readString(RESPONSE_FIELDS[4]),
                    price = readDouble(RESPONSE_FIELDS[5]),
                    suggestPrice = readDouble(RESPONSE_FIELDS[6]),
                    isSoldOut = readBoolean(RESPONSE_FIELDS[7]),
                    isComingSoon = readBoolean(RESPONSE_FIELDS[8]),
                    labelName = readString(RESPONSE_FIELDS[9]),
                    soldOutActionType = readString(RESPONSE_FIELDS[10])
                )
            }
        }
    }

    /**
     * Filled only when includeRelatedWorks is true. The related works sit four levels below
     * Data.boardModule: boardContent, boards, workContent, then works.
     */
    data class BoardModule(val boardContent: BoardContent?) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("boardContent", "boardContent", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): BoardModule = reader.run {
                BoardModule(boardContent = readObject<BoardContent>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> BoardContent(reader) })
            }
        }
    }

    data class BoardContent(val boards: List<Board?>?) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("boards", "boards", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): BoardContent = reader.run {
                // Each Board in the list is read separately, and a null board stays null.
                BoardContent(boards = readList<Board>(RESPONSE_FIELDS[0]) { item: ResponseReader.ListItemReader -> item.readObject<Board> { reader: ResponseReader -> Board(reader) } })
            }
        }
    }

    data class Board(val workContent: WorkContent?) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("workContent", "workContent", mapOf("workPaging" to variable("relatedWorkPaging")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Board = reader.run {
                Board(workContent = readObject<WorkContent>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> WorkContent(reader) })
            }
        }
    }

    data class WorkContent(val works: List<RelatedWork?>?) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("works", "works", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): WorkContent = reader.run {
                WorkContent(works = readList<RelatedWork>(RESPONSE_FIELDS[0]) { item: ResponseReader.ListItemReader -> item.readObject<RelatedWork> { reader: ResponseReader -> RelatedWork(reader) } })
            }
        }
    }

    /** A work of the shop's first board, shown as a related work. */
    data class RelatedWork(
        val workId: String?,
        val primaryId: String?,
        val primaryTitle: String?,
        val secondaryTitle: String?,
        val information: String?,
        val contents: List<RelatedContent?>?,
        val hasVideoContent: Boolean?
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("workId", "workId", null, true, null),
                ResponseField.forString("primaryId", "primaryId", null, true, null),
                ResponseField.forString("primaryTitle", "primaryTitle", null, true, null),
                ResponseField.forString("secondaryTitle", "secondaryTitle", null, true, null),
                ResponseField.forString("information", "information", null, true, null),
                ResponseField.forList("contents", "contents", null, true, null),
                ResponseField.forBoolean("hasVideoContent", "hasVideoContent", null, true, null)
            )

            /**
             * Unlike Work, it carries workId and a hasVideoContent flag instead of video objects
             * and products, and its contents hold only images.
             */
            operator fun invoke(reader: ResponseReader): RelatedWork = reader.run {
                RelatedWork(
                    workId = readString(RESPONSE_FIELDS[0]),
                    primaryId = readString(RESPONSE_FIELDS[1]),
                    primaryTitle = readString(RESPONSE_FIELDS[2]),
                    secondaryTitle = readString(RESPONSE_FIELDS[3]),
                    information = readString(RESPONSE_FIELDS[4]),
                    contents = readList<RelatedContent>(RESPONSE_FIELDS[5]) { item: ResponseReader.ListItemReader -> item.readObject<RelatedContent> { reader: ResponseReader -> RelatedContent(reader) } },
                    hasVideoContent = readBoolean(RESPONSE_FIELDS[6])
                )
            }
        }
    }

    /**
     * Holds only resizeImage because, for related works, the query's contents select neither
     * contentType nor video.
     */
    data class RelatedContent(val resizeImage: ResizeImage?) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("resizeImage", "resizeImage", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): RelatedContent = reader.run {
                RelatedContent(resizeImage = readObject<ResizeImage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ResizeImage(reader) })
            }
        }
    }
}
