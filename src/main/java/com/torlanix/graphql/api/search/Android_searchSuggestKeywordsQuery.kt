/*
 * Builds and parses one GraphQL query for keyword suggestions, keyed by shop and the typed text.
 * shopId and keyword are always sent as variables, while count is sent only when its Input is
 * defined. The same variables back both the request body and the suggestKeyword argument map. A
 * response runs through SimpleOperationResponseParser into Data, then Search, then SuggestKeyword,
 * then a list of SuggestKeyword1 items, each read by a companion invoke. The marshallers mirror
 * that path to write the tree back out.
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
import java.security.MessageDigest
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The keywords suggested for the text the shopper is typing on the search page, at most [count] of them,
 * as app.search.SuggestKeywordsMapper reads them (search.suggestKeyword.suggestKeywords, each a termText).
 */
data class Android_searchSuggestKeywordsQuery(
    val shopId: Int,
    val keyword: String,
    val count: Input<Int> = Input.absent()
) : Query<Android_searchSuggestKeywordsQuery.Data, Android_searchSuggestKeywordsQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Insertion order is shopId, keyword, then count. For example, shopId = 3, keyword = "ro"
        // and an absent count give a two-entry map.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            put("shopId", shopId)
            put("keyword", keyword)
            if (count.defined) put("count", count.value)
        }

        // Must write the same keys and types as valueMap. The document declares shopId as Int! and
        // keyword as String!, so those two are always written, and count follows only when
        // defined.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("shopId", shopId)
            it.writeString("keyword", keyword)
            if (count.defined) it.writeInt("count", count.value)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Hands each parse a mapper that builds Data through its companion invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Uses no automatic persisted query and includes the full document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The ByteString overloads copy into an okio Buffer and delegate to the BufferedSource
     * overloads. A missing adapter set becomes ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * SimpleOperationResponseParser reads the JSON envelope and hands the data object to
     * responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * search is null when the server sends null or leaves it out.
     */
    data class Data(val search: Search?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], search?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("search", "search", null, true, null))

            /**
             * The nested lambda receives a reader already positioned inside the search object.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject(RESPONSE_FIELDS[0]) { Search(it) })
        }
    }

    /**
     * The __typename default is used only for hand-built instances. Parsed instances carry the
     * server's value.
     */
    data class Search(val __typename: String = "SearchModule", val suggestKeyword: SuggestKeyword?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], suggestKeyword?.marshaller())
        }

        companion object {
            /**
             * All three suggestKeyword arguments point at variables by name. Renaming one means
             * changing this map, valueMap, the marshaller and the document together.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "suggestKeyword", "suggestKeyword",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "keyword" to mapOf("kind" to "Variable", "variableName" to "keyword"),
                        "count" to mapOf("kind" to "Variable", "variableName" to "count"),
                    ),
                    true, null
                )
            )

            /**
             * readString(...)!! throws NullPointerException if __typename is absent, because that
             * field is non-optional.
             */
            operator fun invoke(reader: ResponseReader): Search = Search(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { SuggestKeyword(it) }
            )
        }
    }

    data class SuggestKeyword(val __typename: String = "SuggestKeywordResult", val suggestKeywords: List<SuggestKeyword1>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // Each kept item is written as a nested object through its own marshaller.
            it.writeList(RESPONSE_FIELDS[1], suggestKeywords) { items, writer -> items?.forEach { writer.writeObject(it.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("suggestKeywords", "suggestKeywords", null, true, null)
            )

            /**
             * filterNotNull drops null list items but keeps items whose termText is null. For
             * example, [{termText:"rose"}, null, {termText:null}] gives two SuggestKeyword1
             * values, the second with a null termText.
             */
            operator fun invoke(reader: ResponseReader): SuggestKeyword = SuggestKeyword(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { SuggestKeyword1(it) } }?.filterNotNull()
            )
        }
    }

    /** One suggested term. */
    data class SuggestKeyword1(val __typename: String = "SuggestKeyword", val termText: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], termText)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("termText", "termText", null, true, null)
            )

            /**
             * termText is optional, so it comes back null when missing, with no error.
             */
            operator fun invoke(reader: ResponseReader): SuggestKeyword1 = SuggestKeyword1(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }

    companion object {
        /**
         * Minified once, when the companion object loads. The document declares count as nullable
         * Int, which allows it to be left out of the variables.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    query android_searchSuggestKeywords(${'$'}shopId: Int!, ${'$'}keyword: String!, ${'$'}count: Int) {
      search {
        __typename
        suggestKeyword(shopId: ${'$'}shopId, keyword: ${'$'}keyword, count: ${'$'}count) {
          __typename
          suggestKeywords {
            __typename
            termText
          }
        }
      }
    }
            """.trimIndent()
        )

        /** The persisted-query id: the document's SHA-256 in hex. */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256").digest(QUERY_DOCUMENT.toByteArray())
            .joinToString("") { "%02x".format(it) }

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_searchSuggestKeywords"
        }
    }
}
