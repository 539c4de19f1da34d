/*
 * Describes one GraphQL query for a shop's best-seller ranking and decodes its answer. The
 * constructor values become request variables through the variables object, and QUERY_DOCUMENT
 * supplies the query text with the DisplayTag and PromotionPrice fragment definitions appended.
 * composeRequestBody bundles the text and the variables into a request body. On the way back,
 * every parse overload ends in SimpleOperationResponseParser, which drives Data(reader) down
 * through HotSaleRankingList and its tag and promotion objects. Each nested marshaller writes its
 * fields back with the same descriptor table its reader uses.
 */
package com.torlanix.graphql.api.hotsale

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
 * Reads the shop's best-seller ranking (weekly ...): the first products of the ranking with their prices and tags.
 */
data class HotSaleRankingListQuery(
    val shopId: Int,
    val first: Int,
    val rankingType: String
) : Query<HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Data, Operation.Variables> {
    /**
     * Built once per query instance, and both of its methods read the constructor properties. The
     * names they use must match the $shopId, $first and $rankingType declarations in
     * QUERY_DOCUMENT.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Returns a plain map keyed by variable name; for example, shopId=12 and first=10 give
        // those two entries alongside rankingType.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@HotSaleRankingListQuery.shopId
            this["first"] = this@HotSaleRankingListQuery.first
            this["rankingType"] = this@HotSaleRankingListQuery.rankingType
        }

        // Writes the same three variables into the request body; none can be null here, which
        // matches the Int! and String! types in the query.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@HotSaleRankingListQuery.shopId)
            writer.writeInt("first", this@HotSaleRankingListQuery.first)
            writer.writeString("rankingType", this@HotSaleRankingListQuery.rankingType)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Builds a new mapper that starts decoding at Data(reader) from the response's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data is both the parsed type and the type handed to callers, so no wrapping takes place.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so that the BufferedSource overload does the parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The overloads without adapters use ScalarTypeAdapters.DEFAULT, so no custom scalar mapping
     * applies to them.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Composes with autoPersistQueries false and withQueryDocument true, so the body carries the
     * full query text. Only the three-argument overload lets the caller change those flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the decoded answer: the ranking list, which is null when the server sends null and
     * whose elements may also be null.
     */
    data class Data(
        val hotSaleRankingList: List<HotSaleRankingList?>?
    ) : Operation.Data {
        // Writes the list through each element's marshaller; a null element becomes a null object,
        // and a null list becomes a null field.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Data.hotSaleRankingList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The argument map states that each field argument takes its value from the variable
             * of the same name. It must stay in step with the argument list in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("hotSaleRankingList", "hotSaleRankingList", mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"), "first" to mapOf<String, Any>("kind" to "Variable", "variableName" to "first"), "rankingType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "rankingType")), true, null)
            )

            /**
             * A null list stays null, and each non-null element becomes a HotSaleRankingList
             * through a reader scoped to that element.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    hotSaleRankingList = readList<HotSaleRankingList>(RESPONSE_FIELDS[0]) { reader: ResponseReader.ListItemReader -> reader.readObject<HotSaleRankingList> { reader: ResponseReader -> HotSaleRankingList(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * One ranked product with its prices, points, tags and promotion prices. Only __typename is
     * required; every other field may be null.
     */
    data class HotSaleRankingList(
        val __typename: String = "HotSaleRankingList",
        val salePageId: Int?,
        val salePageTitle: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val priceDisplayType: String?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?,
        val promotionPrices: List<PromotionPrice?>?,
        val isRestricted: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@HotSaleRankingList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@HotSaleRankingList.salePageId)
            writer.writeString(RESPONSE_FIELDS[2], this@HotSaleRankingList.salePageTitle)
            writer.writeString(RESPONSE_FIELDS[3], this@HotSaleRankingList.picUrl)
            writer.writeDouble(RESPONSE_FIELDS[4], this@HotSaleRankingList.price)
            writer.writeDouble(RESPONSE_FIELDS[5], this@HotSaleRankingList.suggestPrice)
            writer.writeString(RESPONSE_FIELDS[6], this@HotSaleRankingList.priceDisplayType)
            writer.writeDouble(RESPONSE_FIELDS[7], this@HotSaleRankingList.pairsPrice)
            writer.writeInt(RESPONSE_FIELDS[8], this@HotSaleRankingList.pairsPoints)
            // Writes the tag and promotion lists element by element, each through its own
            // marshaller, with null elements written as null objects.
            writer.writeList(RESPONSE_FIELDS[9], this@HotSaleRankingList.displayTags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[10], this@HotSaleRankingList.promotionPrices) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeBoolean(RESPONSE_FIELDS[11], this@HotSaleRankingList.isRestricted)
        }

        companion object {
            /**
             * Twelve descriptors whose indexes are shared by marshaller and invoke, so adding a
             * field means keeping both in the same order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("salePageTitle", "salePageTitle", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forList("displayTags", "displayTags", null, true, null),
                ResponseField.forList("promotionPrices", "promotionPrices", null, true, null),
                ResponseField.forBoolean("isRestricted", "isRestricted", null, true, null)
            )

            /**
             * Decodes the scalars directly and gives each tag or promotion element a reader scoped
             * to that element. A missing __typename throws a NullPointerException through !!.
             */
            operator fun invoke(reader: ResponseReader): HotSaleRankingList = reader.run {
                HotSaleRankingList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    salePageId = readInt(RESPONSE_FIELDS[1]),
                    salePageTitle = readString(RESPONSE_FIELDS[2]),
                    picUrl = readString(RESPONSE_FIELDS[3]),
                    price = readDouble(RESPONSE_FIELDS[4]),
                    suggestPrice = readDouble(RESPONSE_FIELDS[5]),
                    priceDisplayType = readString(RESPONSE_FIELDS[6]),
                    pairsPrice = readDouble(RESPONSE_FIELDS[7]),
                    pairsPoints = readInt(RESPONSE_FIELDS[8]),
                    displayTags = readList<DisplayTag>(RESPONSE_FIELDS[9]) { reader: ResponseReader.ListItemReader -> reader.readObject<DisplayTag> { reader: ResponseReader -> DisplayTag(reader) } },
                    promotionPrices = readList<PromotionPrice>(RESPONSE_FIELDS[10]) { reader: ResponseReader.ListItemReader -> reader.readObject<PromotionPrice> { reader: ResponseReader -> PromotionPrice(reader) } },
                    isRestricted = readBoolean(RESPONSE_FIELDS[11])
                )
            }

            /**
             * The mapper form of invoke, for callers that need a ResponseFieldMapper for a single
             * ranking element.
             */
            fun Mapper(): ResponseFieldMapper<HotSaleRankingList> = ResponseFieldMapper.invoke { reader -> HotSaleRankingList(reader) }
        }
    }

    /**
     * Nested type for one display tag. Its simple name matches the fragment class
     * com.torlanix.graphql.api.fragment.DisplayTag, so inside this file the fragment is referred
     * to by its full package name.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTag",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@DisplayTag.__typename)
            // Writes the fragment's fields into the same writer after __typename, because fragment
            // data shares this object rather than sitting under its own key.
            this@DisplayTag.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Passes the same reader on to Fragments, so the DisplayTag fragment is read from this
             * element's own fields.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag = reader.run {
                DisplayTag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper.invoke { reader -> DisplayTag(reader) }
        }

        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.displayTag.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a tag element without DisplayTag fragment data fail with a
                 * NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        displayTag = readFragment<com.torlanix.graphql.api.fragment.DisplayTag>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.DisplayTag(reader) }!!
                    )
                }
            }
        }
    }

    /**
     * A promotion price element built the same way as DisplayTag: __typename plus the
     * PromotionPrice fragment read from the same object. The fragment again needs its full package
     * name because a nested class has the same name.
     */
    data class PromotionPrice(
        val __typename: String = "PromotionPrice",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromotionPrice.__typename)
            this@PromotionPrice.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PromotionPrice = reader.run {
                PromotionPrice(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper.invoke { reader -> PromotionPrice(reader) }
        }

        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.promotionPrice.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A null fragment result here also throws through !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        promotionPrice = readFragment<com.torlanix.graphql.api.fragment.PromotionPrice>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> com.torlanix.graphql.api.fragment.PromotionPrice(reader) }!!
                    )
                }
            }
        }
    }

    companion object {
        /**
         * A fixed identifier returned by operationId(). It does not depend on the constructor
         * values, so every instance reports the same one.
         */
        const val OPERATION_ID: String = "ab708e67b5c546249fe88f2929f3c720e96f75427c7f1d24b9f3e4ce17735592"

        /**
         * The raw string uses ${'$'} to emit a literal dollar sign, so ${'$'}shopId becomes
         * $shopId in the text. The two fragment definitions are joined with newlines before minify
         * collapses the whitespace of the whole document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query hotSaleRankingList(${'$'}shopId: Int!, ${'$'}first: Int!, ${'$'}rankingType: String!) {
        |  hotSaleRankingList(shopId: ${'$'}shopId, first: ${'$'}first, rankingType: ${'$'}rankingType) {
        |    __typename
        |    salePageId
        |    salePageTitle
        |    picUrl
        |    price
        |    suggestPrice
        |    priceDisplayType
        |    pairsPrice
        |    pairsPoints
        |    displayTags {
        |      __typename
        |      ...DisplayTag
        |    }
        |    promotionPrices {
        |      __typename
        |      ...PromotionPrice
        |    }
        |    isRestricted
        |  }
        |}
        """.trimMargin() + "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION)

        /**
         * Reports the operation name hotSaleRankingList, the same name the query text declares.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "hotSaleRankingList"
        }
    }
}
