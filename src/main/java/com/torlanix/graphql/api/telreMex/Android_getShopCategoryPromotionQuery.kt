/*
 * Defines an Apollo query that fetches the promotion list of one shop category. The shop id and
 * category id become the variables shopId and shopCategoryId. The answer is parsed from Data
 * through ShopCategory into one PromotionList per list item, whose Fragments reads that same JSON
 * object as a Promotion. The constructor names the category shopCategoryId while the server
 * argument is categoryId, and both the Data field table and QUERY_DOCUMENT make that mapping.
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

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The promotions running in a shop category (fragment Promotion): the category list's promotion
 * header (TelreMexPresenter.loadTelreMex, PromotionListCollector -> ShopCategoryPromotion).
 */
data class Android_getShopCategoryPromotionQuery(
    val shopId: Int,
    val shopCategoryId: Int,
) : Query<Android_getShopCategoryPromotionQuery.Data, Android_getShopCategoryPromotionQuery.Data, Operation.Variables> {
    /**
     * Reads both ids from the enclosing query on each call. The key shopCategoryId is the variable
     * name, not the server's argument name.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getShopCategoryPromotionQuery.shopId
            this["shopCategoryId"] = this@Android_getShopCategoryPromotionQuery.shopCategoryId
        }

        // Sends both ids as ints; for example, shopId 12 and shopCategoryId 34 become
        // {"shopId":12,"shopCategoryId":34}.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getShopCategoryPromotionQuery.shopId)
            writer.writeInt("shopCategoryId", this@Android_getShopCategoryPromotionQuery.shopCategoryId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo hands this mapper a reader on the data object, and Data(reader) reads down to each
     * Promotion.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * Parses the whole JSON response through SimpleOperationResponseParser; a broken stream throws
     * IOException.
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
     * Sends the full query text, with the Promotion definition included and automatic persisted
     * queries off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * shopCategory is null when the server returns none for these ids, and the nullable field
     * entry lets that parse.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.shopCategory?.marshaller())
        }

        companion object {
            /**
             * The categoryId argument reads the variable shopCategoryId here. Renaming either side
             * without the other leaves the argument unresolved at run time.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "categoryId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopCategoryId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    shopCategory = readObject<ShopCategory>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ShopCategory(reader) }
                )
            }
        }
    }

    /**
     * promotionList may be null, empty or hold null entries. The reader keeps each case as it
     * comes, one PromotionList per JSON item in order.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val promotionList: List<PromotionList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
            // Null items are written back as null in place, so the list keeps its length and
            // order.
            writer.writeList(RESPONSE_FIELDS[1], this@ShopCategory.promotionList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("promotionList", "promotionList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ShopCategory = reader.run {
                ShopCategory(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    promotionList = readList<PromotionList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<PromotionList> { reader: ResponseReader -> PromotionList(reader) } }
                )
            }
        }
    }

    /**
     * Wraps one list entry. Its fields live only in the Promotion fragment, which is read from the
     * same object as __typename.
     */
    data class PromotionList(
        val __typename: String = "Promotion",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromotionList.__typename)
            // The fragment's fields are merged into this entry's object when it is written back,
            // not nested under a key.
            this@PromotionList.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PromotionList = reader.run {
                PromotionList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }

        data class Fragments(
            val promotion: com.torlanix.graphql.api.fragment.Promotion
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.promotion.marshaller())
            }

            companion object {
                /**
                 * No type condition is listed, so every entry is read as a Promotion whatever its
                 * __typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! fails the parse with NullPointerException when the fragment reader
                 * returns null, so every PromotionList carries a Promotion.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        promotion = readFragment<com.torlanix.graphql.api.fragment.Promotion>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.Promotion(reader) }!!
                    )
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "android_getShopCategoryPromotion"

        /**
         * The Promotion definition is appended after the operation, because the document spreads
         * ...Promotion and GraphQL requires each spread fragment to be defined in the same
         * document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getShopCategoryPromotion(${'$'}shopId: Int!, ${'$'}shopCategoryId: Int!) {
        |  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}shopCategoryId) {
        |    __typename
        |    promotionList {
        |      __typename
        |      ...Promotion
        |    }
        |  }
        |}
        """.trimMargin() + "\n" + com.torlanix.graphql.api.fragment.Promotion.FRAGMENT_DEFINITION)

        /**
         * Returns the same string as OPERATION_ID and as the name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getShopCategoryPromotion"
        }
    }
}
