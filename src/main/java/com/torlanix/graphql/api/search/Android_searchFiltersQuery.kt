/*
 * Builds a GraphQL query that sends a shop id and keyword, plus an optional search type and query
 * options, and receives a category tree six levels deep together with the shop's pay and shipping
 * types. To send it, the variables object writes the inputs and OperationRequestBodyComposer
 * combines them with QUERY_DOCUMENT into a request body. To parse a reply,
 * SimpleOperationResponseParser calls responseFieldMapper, which builds Data, then Search, then
 * Category, then Category1, then ChildCategory through ChildCategory4, each read from its own
 * nested object. Each level reads its __typename, then its child list, then a fragment taken from
 * the same object. The marshallers walk the same path in reverse. Every level indexes its
 * RESPONSE_FIELDS array by position, so reads and writes must keep the array's order.
 */
package com.torlanix.graphql.api.search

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
import com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse
import com.torlanix.graphql.api.fragment.SearchCategory
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come only from the four constructor values, because variables is declared
 * in the body and not in the constructor. Leaving searchType or queryOpts at Input.absent() drops
 * them from the request. An Input that is defined but holds null is still passed on, as a null
 * value.
 */
data class Android_searchFiltersQuery(val shopId: Int, val keyword: String, val searchType: Input<SearchType> = Input.absent(), val queryOpts: Input<SearchQueryOptions> = Input.absent()) : Query<Android_searchFiltersQuery.Data, Android_searchFiltersQuery.Data, Operation.Variables> {
    // Optional inputs are only sent when they were explicitly defined.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Returns raw Kotlin values: the SearchType enum and the SearchQueryOptions object go in
        // as they are, not in their wire form. For example, a query built with shopId 5, keyword
        // "shoe" and both optionals absent yields {shopId=5, keyword=shoe}.
        override fun valueMap(): Map<String, Any?> {
            // mutableMapOf keeps insertion order, so the required entries always come first in the
            // map.
            val result = mutableMapOf<String, Any?>()
            result["shopId"] = shopId
            result["keyword"] = keyword
            if (searchType.defined) {
                result["searchType"] = searchType.value
            }
            if (queryOpts.defined) {
                result["queryOpts"] = queryOpts.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the wire form of the same inputs in declaration order. shopId and keyword are
            // written on every call because the query document declares them non-null.
            return InputFieldMarshaller { writer ->
                writer.writeInt("shopId", shopId)
                writer.writeString("keyword", keyword)
                if (searchType.defined) {
                    // The enum is sent as its rawValue string. The safe call turns a defined null
                    // into an explicit null on the wire.
                    writer.writeString("searchType", searchType.value?.rawValue)
                }
                if (queryOpts.defined) {
                    // The options object supplies its own nested marshaller. A defined null is
                    // passed to writeObject as a null marshaller.
                    writer.writeObject("queryOpts", queryOpts.value?.marshaller())
                }
            }
        }
    }

    /**
     * Hands back the companion constant. The request composer can send it when persisted queries
     * are enabled.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * The document is minified once, when the companion is initialised, and the same string is
     * returned on every call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Starts parsing at the root object of the reply. It does the same job as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * The raw data type and the wrapped data type are both Data here, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The same variables object is returned on every call. It reads the constructor values only
     * when valueMap or marshaller runs.
     */
    override fun variables(): Operation.Variables = this.variables

    /**
     * Every parse overload ends in the four-argument form. This overload uses the default scalar
     * adapters, which handle only built-in scalars such as Int and String.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The parser reads the JSON envelope and passes the data object to responseFieldMapper. The
     * result is wrapped in a Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full document with persisted queries off, which is the usual choice when the
     * server may not know the operation id.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)

    /**
     * Lets the caller pick whether to send the id, the document, or both.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)

    /**
     * Root of the reply. search is nullable, so a null or missing search field gives Data(null)
     * rather than an error.
     */
    data class Data(val search: Search?) : Operation.Data {
        // A null search passes a null marshaller, so the field is written as null.
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this@Data.search?.marshaller())
            }
        }

        companion object {
            /**
             * Field 0 is marked optional through its true flag. This is why search is read without
             * a null assertion below.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("search", "search", null, true, emptyList()))

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

            operator fun invoke(reader: ResponseReader): Data {
                // Reads the nested search object with a fresh object reader. If the field is null,
                // the lambda is skipped and search stays null.
                val search = reader.readObject<Search>(RESPONSE_FIELDS[0]) { objectReader ->
                    Search(objectReader)
                }
                return Data(search)
            }
        }
    }

    /**
     * Holds the two fields queried under search. Both are non-null, so a missing value fails the
     * parse instead of producing a partial result.
     */
    data class Search(val __typename: String = "SearchModule", val category: Category, val payTypeAndShippingType: PayTypeAndShippingType) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Search.__typename)
                // category and payTypeAndShippingType are written in the same order as their
                // RESPONSE_FIELDS entries, at indices 1 and 2.
                writer.writeObject(RESPONSE_FIELDS[1], this@Search.category.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], this@Search.payTypeAndShippingType.marshaller())
            }
        }

        companion object {
            /**
             * Each argument map points to a query variable by name. The server argument
             * queryOption is bound to the variable queryOpts, so these two names differ on purpose
             * and must stay paired with the document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("category", "category", mapOf<String, Any>(
                            "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                            "keyword" to mapOf<String, Any>("kind" to "Variable", "variableName" to "keyword"),
                            "searchType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "searchType"),
                            "queryOption" to mapOf<String, Any>("kind" to "Variable", "variableName" to "queryOpts"))
                            , false, null),
                    ResponseField.forObject("payTypeAndShippingType", "payTypeAndShippingType", mapOf<String, Any>(
                            "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"))
                            , false, null))

            fun Mapper(): ResponseFieldMapper<Search> = ResponseFieldMapper { reader -> Search(reader) }

            operator fun invoke(reader: ResponseReader): Search {
                // Each !! throws a NullPointerException if the server sends null for that field.
                // The exception is not caught here.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val category = reader.readObject<Category>(RESPONSE_FIELDS[1]) { objectReader ->
                    Category(objectReader)
                }!!
                val payTypeAndShippingType = reader.readObject<PayTypeAndShippingType>(RESPONSE_FIELDS[2]) { objectReader ->
                    PayTypeAndShippingType(objectReader)
                }!!
                return Search(__typename, category, payTypeAndShippingType)
            }
        }
    }

    /**
     * totalSize is read as the server sends it and is not worked out from categories.size. The two
     * can differ, because the list holds only the top level while nested children sit below it.
     */
    data class Category(val __typename: String = "SearchCategoryResultResponse", val categories: List<Category1>, val totalSize: Int) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Category.__typename)
                // Each list item writes itself through its own marshaller, which carries the
                // nesting down through every child level.
                writer.writeList(RESPONSE_FIELDS[1], this@Category.categories) { values, listItemWriter ->
                    values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                writer.writeInt(RESPONSE_FIELDS[2], this@Category.totalSize)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("categories", "categories", null, false, null),
                    ResponseField.forInt("totalSize", "totalSize", null, false, null))

            fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { reader -> Category(reader) }

            operator fun invoke(reader: ResponseReader): Category {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Both the list and each of its items are asserted non-null. A reply such as [a,
                // null] throws on the second item, and a null list throws before mapping.
                val categories = reader.readList<Category1>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Category1> { objectReader ->
                        Category1(objectReader)
                    }
                }!!.map { it!! }
                // readInt gives a nullable boxed value, so !! also rejects a null totalSize.
                val totalSize = reader.readInt(RESPONSE_FIELDS[2])!!
                return Category(__typename, categories, totalSize)
            }
        }
    }

    /**
     * A top-level category. Its own fields come from the searchCategory fragment held in
     * fragments, while this class adds only __typename and the next level of children.
     */
    data class Category1(val __typename: String = "SearchCategory", val childCategories: List<ChildCategory>, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Category1.__typename)
                writer.writeList(RESPONSE_FIELDS[1], this@Category1.childCategories) { values, listItemWriter ->
                    values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                // The fragment marshaller writes into this same writer, so the fragment's fields
                // land flat beside __typename and childCategories rather than under a field of
                // their own.
                this@Category1.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Only indices 0 and 1 are read by the code below. The fragment is read through the
             * RESPONSE_FIELDS of Fragments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("childCategories", "childCategories", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<Category1> = ResponseFieldMapper { reader -> Category1(reader) }

            operator fun invoke(reader: ResponseReader): Category1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Children are parsed as ChildCategory, the next nesting level, with the same
                // non-null rules as the top-level list.
                val childCategories = reader.readList<ChildCategory>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<ChildCategory> { objectReader ->
                        ChildCategory(objectReader)
                    }
                }!!.map { it!! }
                // The same reader is passed on, not a nested one, because the fragment's fields
                // sit in the same JSON object as __typename.
                val fragments = Fragments(reader)
                return Category1(__typename, childCategories, fragments)
            }
        }

        /**
         * Wraps the searchCategory fragment. The query document selects id, name, sort and count
         * for it.
         */
        data class Fragments(val searchCategory: SearchCategory) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.searchCategory.marshaller())
                }
            }

            companion object {
                // The fragment is read from the same object, keyed by its __typename.
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // No type conditions are given, so the fragment is read for every object. A
                    // null result would throw at the !! assertion.
                    val searchCategory = reader.readFragment<SearchCategory>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        SearchCategory(fragmentReader)
                    }!!
                    return Fragments(searchCategory)
                }
            }
        }
    }

    /**
     * The second level of the tree. Its shape matches Category1, but it is a separate class
     * because its children belong to the next level, ChildCategory1.
     */
    data class ChildCategory(val __typename: String = "SearchCategory", val childCategories: List<ChildCategory1>, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@ChildCategory.__typename)
                writer.writeList(RESPONSE_FIELDS[1], this@ChildCategory.childCategories) { values, listItemWriter ->
                    values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                // Written after the child list, which matches the order used when the fields are
                // read.
                this@ChildCategory.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("childCategories", "childCategories", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<ChildCategory> = ResponseFieldMapper { reader -> ChildCategory(reader) }

            operator fun invoke(reader: ResponseReader): ChildCategory {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Each item is parsed as ChildCategory1. A null list or a null item throws.
                val childCategories = reader.readList<ChildCategory1>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<ChildCategory1> { objectReader ->
                        ChildCategory1(objectReader)
                    }
                }!!.map { it!! }
                // The fragment is read from the same object reader that supplied __typename and
                // childCategories.
                val fragments = Fragments(reader)
                return ChildCategory(__typename, childCategories, fragments)
            }
        }

        /**
         * Holds this level's searchCategory fragment. It repeats the Fragments classes of the
         * other levels, so a change to the fragment means editing every copy.
         */
        data class Fragments(val searchCategory: SearchCategory) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.searchCategory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! assertion turns a missing fragment into a NullPointerException during
                    // parsing.
                    val searchCategory = reader.readFragment<SearchCategory>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        SearchCategory(fragmentReader)
                    }!!
                    return Fragments(searchCategory)
                }
            }
        }
    }

    /**
     * The third level of the tree. Its children are parsed as ChildCategory2.
     */
    data class ChildCategory1(val __typename: String = "SearchCategory", val childCategories: List<ChildCategory2>, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@ChildCategory1.__typename)
                writer.writeList(RESPONSE_FIELDS[1], this@ChildCategory1.childCategories) { values, listItemWriter ->
                    values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                // The fragment fields are written flat into this level's object.
                this@ChildCategory1.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("childCategories", "childCategories", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<ChildCategory1> = ResponseFieldMapper { reader -> ChildCategory1(reader) }

            operator fun invoke(reader: ResponseReader): ChildCategory1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // A null list or a null element throws here, the same as at the upper levels.
                val childCategories = reader.readList<ChildCategory2>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<ChildCategory2> { objectReader ->
                        ChildCategory2(objectReader)
                    }
                }!!.map { it!! }
                val fragments = Fragments(reader)
                return ChildCategory1(__typename, childCategories, fragments)
            }
        }

        /**
         * Same fragment wrapper as the other levels, kept as a separate type for this level.
         */
        data class Fragments(val searchCategory: SearchCategory) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.searchCategory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment is read without a type condition, and the !! assertion requires
                    // it to be present.
                    val searchCategory = reader.readFragment<SearchCategory>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        SearchCategory(fragmentReader)
                    }!!
                    return Fragments(searchCategory)
                }
            }
        }
    }

    /**
     * The fourth level of the tree. Its children are parsed as ChildCategory3.
     */
    data class ChildCategory2(val __typename: String = "SearchCategory", val childCategories: List<ChildCategory3>, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@ChildCategory2.__typename)
                writer.writeList(RESPONSE_FIELDS[1], this@ChildCategory2.childCategories) { values, listItemWriter ->
                    values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                this@ChildCategory2.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("childCategories", "childCategories", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<ChildCategory2> = ResponseFieldMapper { reader -> ChildCategory2(reader) }

            operator fun invoke(reader: ResponseReader): ChildCategory2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Parses the fifth level. A null list or a null item throws.
                val childCategories = reader.readList<ChildCategory3>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<ChildCategory3> { objectReader ->
                        ChildCategory3(objectReader)
                    }
                }!!.map { it!! }
                val fragments = Fragments(reader)
                return ChildCategory2(__typename, childCategories, fragments)
            }
        }

        /**
         * Fragment wrapper for the fourth level.
         */
        data class Fragments(val searchCategory: SearchCategory) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.searchCategory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment reader works on this level's object, not on its children.
                    val searchCategory = reader.readFragment<SearchCategory>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        SearchCategory(fragmentReader)
                    }!!
                    return Fragments(searchCategory)
                }
            }
        }
    }

    /**
     * The fifth level of the tree. Its children are parsed as ChildCategory4, the deepest level
     * the query asks for.
     */
    data class ChildCategory3(val __typename: String = "SearchCategory", val childCategories: List<ChildCategory4>, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@ChildCategory3.__typename)
                writer.writeList(RESPONSE_FIELDS[1], this@ChildCategory3.childCategories) { values, listItemWriter ->
                    values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                this@ChildCategory3.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("childCategories", "childCategories", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<ChildCategory3> = ResponseFieldMapper { reader -> ChildCategory3(reader) }

            operator fun invoke(reader: ResponseReader): ChildCategory3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Each item becomes a ChildCategory4 leaf.
                val childCategories = reader.readList<ChildCategory4>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<ChildCategory4> { objectReader ->
                        ChildCategory4(objectReader)
                    }
                }!!.map { it!! }
                val fragments = Fragments(reader)
                return ChildCategory3(__typename, childCategories, fragments)
            }
        }

        /**
         * Fragment wrapper for the fifth level.
         */
        data class Fragments(val searchCategory: SearchCategory) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.searchCategory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! assertion requires the fragment on every fifth-level object.
                    val searchCategory = reader.readFragment<SearchCategory>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        SearchCategory(fragmentReader)
                    }!!
                    return Fragments(searchCategory)
                }
            }
        }
    }

    /**
     * The leaf level has no childCategories field, because the query document stops selecting
     * children here. Any deeper categories on the server are never requested, so the parsed tree
     * ends at this level.
     */
    data class ChildCategory4(val __typename: String = "SearchCategory", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@ChildCategory4.__typename)
                // Only __typename and the fragment fields are written for a leaf.
                this@ChildCategory4.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<ChildCategory4> = ResponseFieldMapper { reader -> ChildCategory4(reader) }

            operator fun invoke(reader: ResponseReader): ChildCategory4 {
                // The leaf reads just its type name before the fragment.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return ChildCategory4(__typename, fragments)
            }
        }

        /**
         * Fragment wrapper for the leaf level.
         */
        data class Fragments(val searchCategory: SearchCategory) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.searchCategory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Same non-null fragment rule as the other levels.
                    val searchCategory = reader.readFragment<SearchCategory>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        SearchCategory(fragmentReader)
                    }!!
                    return Fragments(searchCategory)
                }
            }
        }
    }

    /**
     * Holds the shop's payment and shipping options. Their contents come only from the
     * PayTypeAndShippingTypeListResponse fragment, which the query document defines as payTypes
     * and shippingTypes lists, each entry having typeDef and typeDesc.
     */
    data class PayTypeAndShippingType(val __typename: String = "PayTypeAndShippingTypeListResponse", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@PayTypeAndShippingType.__typename)
                // The fragment marshaller writes the two lists flat into this object.
                this@PayTypeAndShippingType.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<PayTypeAndShippingType> = ResponseFieldMapper { reader -> PayTypeAndShippingType(reader) }

            operator fun invoke(reader: ResponseReader): PayTypeAndShippingType {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The same object reader is passed on, because the fragment's lists sit beside
                // __typename.
                val fragments = Fragments(reader)
                return PayTypeAndShippingType(__typename, fragments)
            }
        }

        /**
         * Wraps the fragment object so that it can be parsed and written separately from the
         * query's own fields.
         */
        data class Fragments(val payTypeAndShippingTypeListResponse: PayTypeAndShippingTypeListResponse) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.payTypeAndShippingTypeListResponse.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null))

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Only the shopId variable feeds this part of the reply, so the keyword does
                    // not change it.
                    val payTypeAndShippingTypeListResponse = reader.readFragment<PayTypeAndShippingTypeListResponse>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        PayTypeAndShippingTypeListResponse(fragmentReader)
                    }!!
                    return Fragments(payTypeAndShippingTypeListResponse)
                }
            }
        }
    }

    companion object {
        /**
         * The name returned here matches the name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_searchFilters"
            }
        }
        /**
         * Declares shopId as Int! and keyword as String!, matching the constructor parameters that
         * are not wrapped in Input. The nullable searchType and queryOpts match the Input-wrapped
         * ones. Both fragment definitions follow the operation, so a nesting level added here also
         * needs a new ChildCategory class and a change to the leaf class.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_searchFilters(${'$'}shopId: Int!, ${'$'}keyword: String!, ${'$'}searchType:SearchType, ${'$'}queryOpts: SearchQueryOptions) {\n  search {\n    __typename\n    category(shopId: \$shopId, keyword: \$keyword, searchType: \$searchType, queryOption: \$queryOpts) {\n      __typename\n      categories {\n        __typename\n        ...searchCategory\n        childCategories {\n          __typename\n          ...searchCategory\n          childCategories {\n            __typename\n            ...searchCategory\n            childCategories {\n              __typename\n              ...searchCategory\n              childCategories {\n                __typename\n                ...searchCategory\n                childCategories {\n                  __typename\n                  ...searchCategory\n                }\n              }\n            }\n          }\n        }\n      }\n      totalSize\n    }\n    payTypeAndShippingType(shopId: \$shopId) {\n      __typename\n      ...PayTypeAndShippingTypeListResponse\n    }\n  }\n}\nfragment PayTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse {\n  __typename\n  payTypes {\n    __typename\n    typeDef\n    typeDesc\n  }\n  shippingTypes {\n    __typename\n    typeDef\n    typeDesc\n  }\n}\nfragment searchCategory on SearchCategory {\n  __typename\n  id\n  name\n  sort\n  count\n}")
        /**
         * Returned unchanged by operationId(). As a const it is fixed at compile time and is not
         * derived here from QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String = "b6b610f06f3ae9f85bfa5228d0a8b6e40698a506fccac0a9a6fd7a84b7b13c22"
    }
}
