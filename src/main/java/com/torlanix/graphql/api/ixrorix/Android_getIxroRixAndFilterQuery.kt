/*
 * Builds one GraphQL query for a shop's boards, together with each board's filters and a page of
 * its works, and reads the response into a tree of immutable data classes. A caller builds the
 * query from shopId and three optional Inputs. The variables object turns these into the request
 * variables, and composeRequestBody sends them with QUERY_DOCUMENT. Each parse overload ends in
 * Apollo's SimpleOperationResponseParser, and responseFieldMapper starts the mapping at Data.
 * Mapping then descends BoardModule, BoardContent, Board (into Filter and Data1, and into
 * WorkContent, Work, Content, ResizeImage, Video and Paging). Every nested type keeps a private
 * RESPONSE_FIELDS array, and its invoke and marshaller both address that array by index.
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
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The suppressions only silence IDE and compiler warnings and change no runtime behavior.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate", "RedundantCompanionReference",
    "RemoveEmptyClassBody", "ProtectedInFinal", "PropertyName")
/**
 * The staff boards' list with its filters: Android_getIxroRixListQuery's boards and works, and
 * each board's filters (a key and its options, each option's values, type and display text), as
 * IxroRixRepository.fetchIxroRixAndFilters reads them.
 */
data class Android_getIxroRixAndFilterQuery(
    val shopId: Int,
    val boardPagingOpts: Input<PagingInput> = Input.absent(),
    val workPagingOpts: Input<PagingInput> = Input.absent(),
    val workFilters: Input<List<WorkFilterInput?>> = Input.absent()
) : Query<Android_getIxroRixAndFilterQuery.Data, Android_getIxroRixAndFilterQuery.Data, Operation.Variables> {
    /**
     * The variables object is built once per instance and is not a constructor property, so it
     * takes no part in equals, hashCode or toString. Two queries with equal arguments therefore
     * compare equal. The object reads the query's val properties each time it is asked, so its
     * output never changes for a given instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Optional inputs are put in the map only when their Input is defined. An absent Input
        // leaves the key out entirely, while Input.fromNullable(null) is defined and so sends an
        // explicit null. The server can treat those two cases differently.
        override fun valueMap(): Map<String, Any?> =
                mutableMapOf<String, Any?>().apply {
                        // shopId is a non-null Int and is always put, matching the required Int!
                        // variable in QUERY_DOCUMENT.
                        put("shopId", this@Android_getIxroRixAndFilterQuery.shopId)
                        if (this@Android_getIxroRixAndFilterQuery.boardPagingOpts.defined)
                            this["boardPagingOpts"] = this@Android_getIxroRixAndFilterQuery.boardPagingOpts.value
                        if (this@Android_getIxroRixAndFilterQuery.workPagingOpts.defined)
                            this["workPagingOpts"] = this@Android_getIxroRixAndFilterQuery.workPagingOpts.value
                        if (this@Android_getIxroRixAndFilterQuery.workFilters.defined)
                            this["workFilters"] = this@Android_getIxroRixAndFilterQuery.workFilters.value
                    }

        // This mirrors valueMap: shopId is always written, and each optional argument is written
        // only when defined. A defined null reaches the writer as a null marshaller, which writes
        // an explicit null rather than skipping the key.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
                            writer.writeInt("shopId", this@Android_getIxroRixAndFilterQuery.shopId)
                            if(this@Android_getIxroRixAndFilterQuery.boardPagingOpts.defined) {
                                writer.writeObject("boardPagingOpts", this@Android_getIxroRixAndFilterQuery.boardPagingOpts.value?.marshaller()) 
                            }
                            if(this@Android_getIxroRixAndFilterQuery.workPagingOpts.defined) {
                                writer.writeObject("workPagingOpts", this@Android_getIxroRixAndFilterQuery.workPagingOpts.value?.marshaller()) 
                            }
                            if(this@Android_getIxroRixAndFilterQuery.workFilters.defined) {
                                // Each element of the filter list is written in order. A null
                                // element is written as a null list item rather than dropped, so
                                // [a, null, b] keeps all three positions.
                                writer.writeList("workFilters", this@Android_getIxroRixAndFilterQuery.workFilters.value?.let { value ->
                                    InputFieldWriter.ListWriter { listItemWriter ->
                                        value.forEach { value ->
                                            listItemWriter.writeObject(value?.marshaller())
                                        }
                                    }
                                })
                            }
                        }
    }

    /**
     * Every instance reports the same id whatever its arguments, because the arguments travel
     * separately as variables.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * The document is minified once, when the companion is initialized, and shared by all
     * instances.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * This returns the same object on every call, and its valueMap and marshaller rebuild their
     * output on each call.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response's root reader goes to Data.Mapper, which reads boardModule and hands each
     * nested object to that type's own mapper or invoke.
     */
    @Suppress("RemoveExplicitTypeArguments")
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
            Data.Mapper().map(responseReader) 
        }

    /**
     * Data is both the response type and the wrapped type, so this returns its argument unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The other three parse overloads reach this one, either directly or through the ByteString
     * overload.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are copied into a fresh okio Buffer so the BufferedSource overload above does the
     * actual parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * These overloads fall back to ScalarTypeAdapters.DEFAULT, because no custom scalars appear in
     * this query.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * This goes through two hops: it fills in DEFAULT adapters, then the ByteString overload
     * copies into a Buffer and parses that.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The request carries the full document and no persisted-query hash. Only the three-argument
     * overload below lets the caller change either setting.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
            )

    /**
     * This behaves the same as the one-argument overload called with ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
            )

    /**
     * This overload is the only way to request a persisted-query body. With autoPersistQueries
     * true the composer sends OPERATION_ID as the hash, and with withQueryDocument false the
     * document text is left out.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
            )

    /**
     * The companion holds constants shared by every instance. None of them depends on constructor
     * arguments, so they are safe to compute once.
     */
    companion object {
        // This hash identifies QUERY_DOCUMENT when automatic persisted queries are used. It must
        // be regenerated whenever the document text changes, or the server will resolve the id to
        // a different query.
        const val OPERATION_ID: String =
                "5d0c1e2f3bd1c52d4e0e1b6a0c0a4c7fa1f7f0f3a5c2d9e8b7a6f5e4d3c2b1a0"

        // The argument names in this document, shopId, boardPagingOpts, workPagingOpts and
        // workFilters, must equal the keys written by valueMap and marshaller and the variableName
        // entries in the RESPONSE_FIELDS maps below. ${'$'} produces a literal $ inside the raw
        // string.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getIxroRixAndFilter(${'$'}shopId: Int!, ${'$'}boardPagingOpts: PagingInput, ${'$'}workPagingOpts: PagingInput, ${'$'}workFilters: [WorkFilterInput]) {
        |  boardModule(shopId: ${'$'}shopId) {
        |    __typename
        |    boardContent(boardPaging: ${'$'}boardPagingOpts) {
        |      __typename
        |      boards {
        |        __typename
        |        filters {
        |          __typename
        |          key
        |          data {
        |            __typename
        |            value
        |            type
        |            displayValue
        |          }
        |        }
        |        workContent(workFilters: ${'$'}workFilters, workPaging: ${'$'}workPagingOpts) {
        |          __typename
        |          works {
        |            __typename
        |            workId
        |            primaryId
        |            primaryTitle
        |            secondaryId
        |            secondaryTitle
        |            information
        |            contents {
        |              __typename
        |              resizeImage {
        |                __typename
        |                s
        |                m
        |                l
        |                origin
        |              }
        |              video {
        |                __typename
        |                url
        |              }
        |            }
        |            hasVideoContent
        |            videoContentIndex
        |          }
        |          paging {
        |            __typename
        |            next
        |            length
        |            totalLength
        |          }
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        // The name returned here equals the name after the query keyword in QUERY_DOCUMENT.
        // Renaming one without the other makes them disagree.
        val OPERATION_NAME: OperationName = object : OperationName {
                override fun name(): String = "android_getIxroRixAndFilter"
            }
    }

    /**
     * Data is the root of the response tree. boardModule is nullable, so a null or missing
     * boardModule yields Data(boardModule = null) rather than an error, and callers check it
     * before descending.
     */
    data class Data(
        val boardModule: BoardModule?
    ) : Operation.Data {
        /**
         * This writes the response back in the same field layout, for example when storing it to a
         * cache. It relies on the same RESPONSE_FIELDS indices that invoke reads.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this@Data.boardModule?.marshaller()) 
            }

        companion object {
            /**
             * The argument map binds boardModule's shopId to the operation variable named shopId,
             * so the normalized cache key for this field depends on that variable's value.
             */
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forObject("boardModule", "boardModule", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
                    )

            /**
             * Only the single root field is read. The nested lambda maps the boardModule object
             * when one is present, and a null value leaves boardModule null.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    boardModule = readObject<BoardModule>(RESPONSE_FIELDS[0]) { reader ->
                BoardModule.Mapper().map(reader)
            }

                )
            }

            /**
             * A new mapper instance is returned on every call. It holds no state and only
             * delegates to invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
                Data.invoke(responseReader) 
            }
        }
    }

    /**
     * BoardModule only wraps boardContent. Board paging is bound at this level's boardContent
     * field, so changing boardPagingOpts affects the board list and nothing else.
     */
    data class BoardModule(
        val __typename: String = "BoardModule",
        val boardContent: BoardContent?
    ) {
        /**
         * Fields are written in RESPONSE_FIELDS order, the same indices invoke reads, so the
         * written shape matches the parsed one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@BoardModule.__typename) 
                writer.writeObject(RESPONSE_FIELDS[1], this@BoardModule.boardContent?.marshaller()) 
            }

        companion object {
            /**
             * Index 1 binds boardContent's boardPaging argument to the boardPagingOpts variable.
             * If that Input is absent, valueMap leaves the variable out, and the argument map
             * still refers to it by name.
             */
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forObject("boardContent", "boardContent", mapOf<String, Any>("boardPaging" to mapOf<String, Any>("kind" to "Variable", "variableName" to "boardPagingOpts")), true, null)
                    )

            /**
             * readString(...)!! throws NullPointerException when __typename is missing or null.
             * Every type in this file does the same, because __typename is declared non-optional
             * in each RESPONSE_FIELDS.
             */
            operator fun invoke(reader: ResponseReader): BoardModule = reader.run {
                BoardModule(
                    __typename = readString(RESPONSE_FIELDS[0])!!, 
                    boardContent = readObject<BoardContent>(RESPONSE_FIELDS[1]) { reader ->
                BoardContent.Mapper().map(reader)
            }

                )
            }

            /**
             * Each call returns a new stateless mapper that only delegates to invoke, so sharing
             * or recreating it makes no difference.
             */
            fun Mapper(): ResponseFieldMapper<BoardModule> = ResponseFieldMapper.invoke { responseReader ->
                BoardModule.invoke(responseReader) 
            }
        }
    }

    /**
     * boards is typed List<Board>, with non-null elements, while Board.filters and Work.contents
     * keep nullable elements. The difference comes from how invoke below converts the list.
     */
    data class BoardContent(
        val __typename: String = "BoardContent",
        val boards: List<Board>?
    ) {
        /**
         * __typename is written first, then the list, mirroring indices 0 and 1 of
         * RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@BoardContent.__typename) 
                // A null list is passed through as a null field. Each element is written through
                // its own marshaller in its original order.
                writer.writeList(RESPONSE_FIELDS[1], this@BoardContent.boards) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }

            }

        companion object {
            /**
             * boards takes no arguments. Its paging comes from boardContent's argument one level
             * up, in BoardModule.
             */
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forList("boards", "boards", null, true, null)
                    )

            operator fun invoke(reader: ResponseReader): BoardContent = reader.run {
                // The list is read as List<Board?> and then forced to List<Board> with map { it!!
                // }. A null list stays null and [] stays empty, but a single null element throws
                // and fails the whole parse. For example, [b1, null] throws, while [b1, b2] gives
                // two boards.
                BoardContent(
                    __typename = readString(RESPONSE_FIELDS[0])!!, 
                    boards = readList<Board>(RESPONSE_FIELDS[1]) { reader ->
                reader.readObject<Board> { reader ->
                    Board.Mapper().map(reader)
                }
            }?.map { it!! }

                )
            }

            /**
             * This mapper is used by BoardModule.invoke to map the boardContent object.
             */
            fun Mapper(): ResponseFieldMapper<BoardContent> = ResponseFieldMapper.invoke { responseReader ->
                BoardContent.invoke(responseReader) 
            }
        }
    }

    /**
     * Board pairs a board's filter definitions with the works that the request's workFilters
     * select. filters keeps nullable elements, so a response [f1, null] becomes a two-element list
     * with a null at index 1, and consumers must skip it.
     */
    data class Board(
        val __typename: String = "Board",
        val filters: List<Filter?>?,
        val workContent: WorkContent?
    ) {
        /**
         * Each filter is written through its own marshaller in order. A null filter becomes a null
         * list item, so positions are kept.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Board.__typename)
                writer.writeList(RESPONSE_FIELDS[1], this@Board.filters) { value, listItemWriter ->
                    value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                }
                writer.writeObject(RESPONSE_FIELDS[2], this@Board.workContent?.marshaller())
            }

        companion object {
            /**
             * workContent binds two arguments, workFilters and workPaging, to the workFilters and
             * workPagingOpts variables. Variables are per request, so every board in the list is
             * queried with the same filter and paging values.
             */
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forList("filters", "filters", null, true, null),
                        ResponseField.forObject("workContent", "workContent", mapOf<String, Any>("workFilters" to mapOf<String, Any>("kind" to "Variable", "variableName" to "workFilters"), "workPaging" to mapOf<String, Any>("kind" to "Variable", "variableName" to "workPagingOpts")), true, null)
                    )

            /**
             * Filter and Data1 have no Mapper(), so their invoke is called directly. That reads
             * the same fields a mapper would.
             */
            operator fun invoke(reader: ResponseReader): Board = reader.run {
                // filters is not passed through map { it!! }, so a null element survives as null
                // instead of failing the parse.
                Board(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    filters = readList<Filter>(RESPONSE_FIELDS[1]) { reader ->
                        reader.readObject<Filter> { reader -> Filter.invoke(reader) }
                    },
                    workContent = readObject<WorkContent>(RESPONSE_FIELDS[2]) { reader ->
                WorkContent.Mapper().map(reader)
            }

                )
            }

            /**
             * WorkContent and the other nested types do not call this mapper. Only
             * BoardContent.invoke uses it, once per board.
             */
            fun Mapper(): ResponseFieldMapper<Board> = ResponseFieldMapper.invoke { responseReader ->
                Board.invoke(responseReader)
            }
        }
    }

    /** One of a board's filters: its key (coordinateGender, secondaryId, height) and its options. */
    data class Filter(
        val __typename: String = "WorkFilter",
        val key: String?,
        val data: List<Data1?>?
    ) {
        /**
         * key is nullable and written as-is, so a null key stays a null field.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Filter.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this@Filter.key)
                // A null option is written as a null list item, mirroring how invoke keeps null
                // elements in data.
                writer.writeList(RESPONSE_FIELDS[2], this@Filter.data) { value, listItemWriter ->
                    value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                }
            }

        companion object {
            /**
             * key and data are nullable (true in the fourth argument), so a response that omits
             * either still parses, with that property null.
             */
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("key", "key", null, true, null),
                        ResponseField.forList("data", "data", null, true, null)
                    )

            /**
             * data keeps nullable elements, like Board.filters, so a null option in the response
             * becomes a null entry rather than an error.
             */
            operator fun invoke(reader: ResponseReader): Filter = reader.run {
                Filter(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    key = readString(RESPONSE_FIELDS[1]),
                    data = readList<Data1>(RESPONSE_FIELDS[2]) { reader ->
                        reader.readObject<Data1> { reader -> Data1.invoke(reader) }
                    }
                )
            }
        }
    }

    /** A filter's option: the values it sends as the work filter's data, its type (SINGLE, DOUBLE, RANGE) and its text. */
    data class Data1(
        val __typename: String = "WorkFilterData",
        val value: List<String>?,
        val type: String?,
        val displayValue: String?
    ) {
        /**
         * Each field is written at the same index that invoke reads it from.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Data1.__typename)
                // Each string is written with writeString in order. Elements can't be null here,
                // because invoke rejects a null element.
                writer.writeList(RESPONSE_FIELDS[1], this@Data1.value) { value, listItemWriter ->
                    value?.forEach { value -> listItemWriter.writeString(value) }
                }
                // type is a raw String with no enum conversion, so a value the client does not
                // expect parses without error and is passed through unchanged.
                writer.writeString(RESPONSE_FIELDS[2], this@Data1.type)
                writer.writeString(RESPONSE_FIELDS[3], this@Data1.displayValue)
            }

        companion object {
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forList("value", "value", null, true, null),
                        ResponseField.forString("type", "type", null, true, null),
                        ResponseField.forString("displayValue", "displayValue", null, true, null)
                    )

            operator fun invoke(reader: ResponseReader): Data1 = reader.run {
                // value is read as List<String?> and forced with map { it!! }. A null list stays
                // null, but ["a", null] throws NullPointerException and fails the whole parse.
                Data1(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    value = readList<String>(RESPONSE_FIELDS[1]) { reader -> reader.readString() }?.map { it!! },
                    type = readString(RESPONSE_FIELDS[2]),
                    displayValue = readString(RESPONSE_FIELDS[3])
                )
            }
        }
    }

    /**
     * WorkContent pairs one page of works with its Paging. paging itself is nullable here, even
     * though Paging's own Int fields are not, so a missing paging object gives null rather than an
     * error.
     */
    data class WorkContent(
        val __typename: String = "WorkContent",
        val works: List<Work>?,
        val paging: Paging?
    ) {
        /**
         * works is written element by element, then paging, mirroring indices 1 and 2.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@WorkContent.__typename) 
                writer.writeList(RESPONSE_FIELDS[1], this@WorkContent.works) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }

                writer.writeObject(RESPONSE_FIELDS[2], this@WorkContent.paging?.marshaller()) 
            }

        companion object {
            /**
             * works and paging take no arguments. Filtering and paging are bound one level up, on
             * Board's workContent field.
             */
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forList("works", "works", null, true, null),
                        ResponseField.forObject("paging", "paging", null, true, null)
                    )

            operator fun invoke(reader: ResponseReader): WorkContent = reader.run {
                // As with boards, the list is forced non-null per element. A null list or []
                // passes, but [w1, null] throws and aborts the parse.
                WorkContent(
                    __typename = readString(RESPONSE_FIELDS[0])!!, 
                    works = readList<Work>(RESPONSE_FIELDS[1]) { reader ->
                reader.readObject<Work> { reader ->
                    Work.Mapper().map(reader)
                }
            }?.map { it!! }

                    , 
                    paging = readObject<Paging>(RESPONSE_FIELDS[2]) { reader ->
                Paging.Mapper().map(reader)
            }

                )
            }

            /**
             * Board.invoke maps the workContent object through this mapper.
             */
            fun Mapper(): ResponseFieldMapper<WorkContent> = ResponseFieldMapper.invoke { responseReader ->
                WorkContent.invoke(responseReader) 
            }
        }
    }

    /**
     * The __typename default matches the schema type BoardWork. The parser always overwrites it
     * with the value read from the response.
     */
    data class Work(
        val __typename: String = "BoardWork",
        val workId: String?,
        val primaryId: String?,
        val primaryTitle: String?,
        val secondaryId: String?,
        val secondaryTitle: String?,
        val information: String?,
        val contents: List<Content?>?,
        val hasVideoContent: Boolean?,
        val videoContentIndex: Int?
    ) {
        /**
         * Each scalar is written at the index invoke reads it from. contents is written between
         * information and hasVideoContent, matching index 7.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Work.__typename) 
                writer.writeString(RESPONSE_FIELDS[1], this@Work.workId) 
                writer.writeString(RESPONSE_FIELDS[2], this@Work.primaryId) 
                writer.writeString(RESPONSE_FIELDS[3], this@Work.primaryTitle) 
                writer.writeString(RESPONSE_FIELDS[4], this@Work.secondaryId) 
                writer.writeString(RESPONSE_FIELDS[5], this@Work.secondaryTitle) 
                writer.writeString(RESPONSE_FIELDS[6], this@Work.information) 
                // A null Content element is written as a null list item, keeping the positions
                // that invoke preserved.
                writer.writeList(RESPONSE_FIELDS[7], this@Work.contents) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }

                // hasVideoContent is Boolean? and written as-is. Null stays null and is not turned
                // into false.
                writer.writeBoolean(RESPONSE_FIELDS[8], this@Work.hasVideoContent) 
                // videoContentIndex is nullable and written as-is. A null index is emitted as a
                // null field, not as 0.
                writer.writeInt(RESPONSE_FIELDS[9], this@Work.videoContentIndex) 
            }

        companion object {
            /**
             * The order of this array is the contract between invoke and marshaller, which both
             * address fields by index. Inserting a field in the middle shifts every later index,
             * and both functions must be renumbered together.
             */
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("workId", "workId", null, true, null),
                        ResponseField.forString("primaryId", "primaryId", null, true, null),
                        ResponseField.forString("primaryTitle", "primaryTitle", null, true, null),
                        ResponseField.forString("secondaryId", "secondaryId", null, true, null),
                        ResponseField.forString("secondaryTitle", "secondaryTitle", null, true, null),
                        ResponseField.forString("information", "information", null, true, null),
                        ResponseField.forList("contents", "contents", null, true, null),
                        ResponseField.forBoolean("hasVideoContent", "hasVideoContent", null, true, null),
                        ResponseField.forInt("videoContentIndex", "videoContentIndex", null, true, null)
                    )

            /**
             * Every field apart from __typename is nullable and read without !!, so a missing
             * value becomes null instead of an error. Field i is read from RESPONSE_FIELDS[i], so
             * the order of these reads must match the array declared above.
             */
            operator fun invoke(reader: ResponseReader): Work = reader.run {
                // contents, unlike works, is not passed through map { it!! }, so null entries
                // survive as null elements of List<Content?>.
                Work(
                    __typename = readString(RESPONSE_FIELDS[0])!!, 
                    workId = readString(RESPONSE_FIELDS[1]), 
                    primaryId = readString(RESPONSE_FIELDS[2]), 
                    primaryTitle = readString(RESPONSE_FIELDS[3]), 
                    secondaryId = readString(RESPONSE_FIELDS[4]), 
                    secondaryTitle = readString(RESPONSE_FIELDS[5]), 
                    information = readString(RESPONSE_FIELDS[6]), 
                    contents = readList<Content>(RESPONSE_FIELDS[7]) { reader ->
                reader.readObject<Content> { reader ->
                    Content.Mapper().map(reader)
                }
            }

                    , 
                    hasVideoContent = readBoolean(RESPONSE_FIELDS[8]), 
                    videoContentIndex = readInt(RESPONSE_FIELDS[9])
                )
            }

            /**
             * WorkContent.invoke maps each works element through this mapper.
             */
            fun Mapper(): ResponseFieldMapper<Work> = ResponseFieldMapper.invoke { responseReader ->
                Work.invoke(responseReader) 
            }
        }
    }

    /**
     * Both resizeImage and video are nullable and read independently. Nothing here requires that
     * exactly one of them is set.
     */
    data class Content(
        val __typename: String = "BoardWorkContent",
        val resizeImage: ResizeImage?,
        val video: Video?
    ) {
        /**
         * Each nested object is written through its own marshaller. A null property is written as
         * a null field.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Content.__typename) 
                writer.writeObject(RESPONSE_FIELDS[1], this@Content.resizeImage?.marshaller()) 
                writer.writeObject(RESPONSE_FIELDS[2], this@Content.video?.marshaller()) 
            }

        companion object {
            /**
             * Both object fields are optional (true), so either one may be absent from the
             * response without error.
             */
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forObject("resizeImage", "resizeImage", null, true, null),
                        ResponseField.forObject("video", "video", null, true, null)
                    )

            /**
             * Each nested object goes to its own mapper only when present, and otherwise the
             * property is null.
             */
            operator fun invoke(reader: ResponseReader): Content = reader.run {
                Content(
                    __typename = readString(RESPONSE_FIELDS[0])!!, 
                    resizeImage = readObject<ResizeImage>(RESPONSE_FIELDS[1]) { reader ->
                ResizeImage.Mapper().map(reader)
            }

                    , 
                    video = readObject<Video>(RESPONSE_FIELDS[2]) { reader ->
                Video.Mapper().map(reader)
            }

                )
            }

            /**
             * Work.invoke maps each contents element through this mapper.
             */
            fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper.invoke { responseReader ->
                Content.invoke(responseReader) 
            }
        }
    }

    /**
     * s, m, l and origin are parallel nullable strings taken from the response unchanged.
     */
    data class ResizeImage(
        val __typename: String = "ResizedMainImage",
        val s: String?,
        val m: String?,
        val l: String?,
        val origin: String?
    ) {
        /**
         * The four size fields are written in s, m, l, origin order, matching indices 1 to 4.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@ResizeImage.__typename) 
                writer.writeString(RESPONSE_FIELDS[1], this@ResizeImage.s) 
                writer.writeString(RESPONSE_FIELDS[2], this@ResizeImage.m) 
                writer.writeString(RESPONSE_FIELDS[3], this@ResizeImage.l) 
                writer.writeString(RESPONSE_FIELDS[4], this@ResizeImage.origin) 
            }

        companion object {
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("s", "s", null, true, null),
                        ResponseField.forString("m", "m", null, true, null),
                        ResponseField.forString("l", "l", null, true, null),
                        ResponseField.forString("origin", "origin", null, true, null)
                    )

            /**
             * Each size is read independently. Any subset may be null, and no fallback from one
             * size to another happens here.
             */
            operator fun invoke(reader: ResponseReader): ResizeImage = reader.run {
                ResizeImage(
                    __typename = readString(RESPONSE_FIELDS[0])!!, 
                    s = readString(RESPONSE_FIELDS[1]), 
                    m = readString(RESPONSE_FIELDS[2]), 
                    l = readString(RESPONSE_FIELDS[3]), 
                    origin = readString(RESPONSE_FIELDS[4])
                )
            }

            /**
             * Content.invoke maps the resizeImage object through this mapper.
             */
            fun Mapper(): ResponseFieldMapper<ResizeImage> = ResponseFieldMapper.invoke { responseReader ->
                ResizeImage.invoke(responseReader) 
            }
        }
    }

    /**
     * Video carries only url, which is nullable, so a video object without a url parses to
     * Video(url = null).
     */
    data class Video(
        val __typename: String = "BoardWorkVideoContent",
        val url: String?
    ) {
        /**
         * __typename is written first, then url, mirroring indices 0 and 1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Video.__typename) 
                writer.writeString(RESPONSE_FIELDS[1], this@Video.url) 
            }

        companion object {
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("url", "url", null, true, null)
                    )

            /**
             * url is read without !!, so a null or missing url leaves it null.
             */
            operator fun invoke(reader: ResponseReader): Video = reader.run {
                Video(
                    __typename = readString(RESPONSE_FIELDS[0])!!, 
                    url = readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Content.invoke maps the video object through this mapper.
             */
            fun Mapper(): ResponseFieldMapper<Video> = ResponseFieldMapper.invoke { responseReader ->
                Video.invoke(responseReader) 
            }
        }
    }

    /**
     * next, length and totalLength are plain Int, not Int?, which matches the non-null fields in
     * RESPONSE_FIELDS.
     */
    data class Paging(
        val __typename: String = "Paging",
        val next: Int,
        val length: Int,
        val totalLength: Int
    ) {
        /**
         * The three counters are non-null Ints here, so writeInt never receives null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Paging.__typename) 
                writer.writeInt(RESPONSE_FIELDS[1], this@Paging.next) 
                writer.writeInt(RESPONSE_FIELDS[2], this@Paging.length) 
                writer.writeInt(RESPONSE_FIELDS[3], this@Paging.totalLength) 
            }

        companion object {
            /**
             * The fourth argument of each entry is false, marking next, length and totalLength as
             * non-optional. invoke relies on that with its !! reads.
             */
            @Suppress("NAME_SHADOWING") private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forInt("next", "next", null, false, null),
                        ResponseField.forInt("length", "length", null, false, null),
                        ResponseField.forInt("totalLength", "totalLength", null, false, null)
                    )

            /**
             * Every Paging field is non-null in the schema, so each read ends in !!. A response
             * that omits next, length or totalLength, or sends null for one, throws a
             * NullPointerException here rather than producing a partial Paging.
             */
            operator fun invoke(reader: ResponseReader): Paging = reader.run {
                Paging(
                    __typename = readString(RESPONSE_FIELDS[0])!!, 
                    next = readInt(RESPONSE_FIELDS[1])!!, 
                    length = readInt(RESPONSE_FIELDS[2])!!, 
                    totalLength = readInt(RESPONSE_FIELDS[3])!!
                )
            }

            /**
             * WorkContent.invoke maps the paging object through this mapper.
             */
            fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper.invoke { responseReader ->
                Paging.invoke(responseReader) 
            }
        }
    }
}
