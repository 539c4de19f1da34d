/*
 * Defines a GraphQL query that fetches the favorite list for one shop and maps the JSON reply into
 * nested Kotlin data classes. The shopId constructor value is exposed through the variables
 * object, which composeRequestBody writes into the request body together with the minified
 * QUERY_DOCUMENT. On the way back, each parse overload ends at SimpleOperationResponseParser,
 * which receives this operation. responseFieldMapper then starts reading at Data, which reads
 * Favorite items, and those read DisplayTag and PromotionPrice, each handing its fragment fields
 * to a fragment class. Every nested type also has a marshaller that writes the same fields back in
 * the same order.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.torlanix.graphql.api.type.PriceDisplayType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come from the primary constructor, so two queries with the same shopId are
 * equal; the variables property below takes no part in them.
 */
data class FavoriteListQuery(val shopId: Int) :
    Query<FavoriteListQuery.Data, FavoriteListQuery.Data, Operation.Variables> {

    /**
     * Transient keeps this anonymous object out of Java serialization of the query. It reads
     * shopId from the enclosing instance on each call, so it always reflects the constructor
     * value.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "shopId" must match the variable declared in QUERY_DOCUMENT and the variableName
        // in Data's field arguments; with shopId 42 the map is {shopId=42}.
        override fun valueMap(): Map<String, Any> {
            val map: MutableMap<String, Any> = mutableMapOf()
            map["shopId"] = shopId
            return map
        }

        // Writes the same single variable as an Int, matching the Int! type declared for $shopId
        // in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("shopId", shopId)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type in the Query signature, so the parsed value, null
     * included, passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Each call returns a new mapper that builds Data through its companion invoke, the entry
     * point for reading a response.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Falls back to the default scalar adapters and continues down the overload chain.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * false and true compose the body without auto-persisting and with the full query document
     * included.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    /**
     * All composeRequestBody overloads end here, and the composer reads name, document and
     * variables from this operation.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(
            ByteStringBuffers.copyToBuffer(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * All parse overloads end here; the overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Root of the response; the favorite list and each of its items may be null, matching the
     * optional list field declared below.
     */
    data class Data(
        val favorite: List<Favorite?>?
    ) : Operation.Data {

        // When the list itself is null, item?.forEach iterates nothing; a null element is written
        // as a null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeList(RESPONSE_FIELDS[0], favorite) { item, writer -> item?.forEach { writer.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The argument map binds the favorite field's shopId argument to the query variable of
             * that name instead of a literal. true marks the field optional, and the empty list
             * means it has no conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList(
                    "favorite",
                    "favorite",
                    mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        )
                    ),
                    true,
                    listOf()
                )
            )

            /**
             * Reads the favorite list and turns each element object into a Favorite through
             * Favorite's companion invoke.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readList(RESPONSE_FIELDS[0]) { it.readObject { it0 -> Favorite(it0) } })

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
        }
    }

    /**
     * One favorite entry, in which every field except __typename is nullable. The __typename
     * default applies only when the class is built directly, because invoke always passes the
     * value read from the response.
     */
    data class Favorite(
        val __typename: String = "FavoriteResult",
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val suggestPrice: Double?,
        val price: Double?,
        val shopId: Int?,
        val pairsPoints: Int?,
        val pairsPrice: Double?,
        val priceDisplayType: PriceDisplayType?,
        val displayTags: List<DisplayTag?>?,
        val promotionPrices: List<PromotionPrice?>?
    ) {

        /**
         * Each index here must point at the RESPONSE_FIELDS entry for the property it writes, so
         * adding or reordering a field means changing this block, the array and invoke together.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], salePageId)
            it.writeString(RESPONSE_FIELDS[2], title)
            it.writeString(RESPONSE_FIELDS[3], picUrl)
            it.writeDouble(RESPONSE_FIELDS[4], suggestPrice)
            it.writeDouble(RESPONSE_FIELDS[5], price)
            it.writeInt(RESPONSE_FIELDS[6], shopId)
            it.writeInt(RESPONSE_FIELDS[7], pairsPoints)
            it.writeDouble(RESPONSE_FIELDS[8], pairsPrice)
            // The enum goes out as its rawValue string, the reverse of the readString and
            // safeValueOf step in invoke.
            it.writeString(RESPONSE_FIELDS[9], priceDisplayType?.rawValue)
            // Each nested item writes its own fields through its marshaller, and a null item is
            // written as a null object.
            it.writeList(RESPONSE_FIELDS[10], displayTags) { item, writer -> item?.forEach { writer.writeObject(it?.marshaller()) } }
            it.writeList(RESPONSE_FIELDS[11], promotionPrices) { item, writer -> item?.forEach { writer.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Only __typename is non-optional (false), and invoke backs that with !!. Index 9 is
             * declared with forEnum but is read as a string.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forInt("shopId", "shopId", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
                ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, null),
                ResponseField.forList("displayTags", "displayTags", null, true, null),
                ResponseField.forList("promotionPrices", "promotionPrices", null, true, null)
            )

            /**
             * Arguments follow constructor order, each read with its matching RESPONSE_FIELDS
             * entry. A missing __typename makes !! throw NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Favorite = Favorite(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readDouble(RESPONSE_FIELDS[4]),
                reader.readDouble(RESPONSE_FIELDS[5]),
                reader.readInt(RESPONSE_FIELDS[6]),
                reader.readInt(RESPONSE_FIELDS[7]),
                reader.readDouble(RESPONSE_FIELDS[8]),
                reader.readString(RESPONSE_FIELDS[9])?.let { PriceDisplayType.safeValueOf(it) },
                reader.readList(RESPONSE_FIELDS[10]) {
                    // Each displayTags element is read into a DisplayTag, which takes its data
                    // from the DisplayTag fragment.
                    it.readObject {
                        it0 ->
                        DisplayTag(it0)
                    }
                },
                reader.readList(RESPONSE_FIELDS[11]) {
                    // Each promotionPrices element is read into a PromotionPrice in the same way,
                    // through its fragment.
                    it.readObject {
                        it0 ->
                        PromotionPrice(it0)
                    }
                }
            )

            fun Mapper(): ResponseFieldMapper<Favorite> = ResponseFieldMapper { Favorite(it) }
        }
    }

    /**
     * Holds the typename plus the PromotionPrice fragment data. Both are required, so a missing
     * value throws in invoke instead of yielding null.
     */
    data class PromotionPrice(
        val __typename: String = "PromotionPrice",
        val fragments: Fragments
    ) {
        /**
         * The typename is written first, then the fragment's marshaller writes its own fields into
         * the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments reads from the same reader, so the fragment fields come from the same
             * object as __typename.
             */
            operator fun invoke(reader: ResponseReader): PromotionPrice = PromotionPrice(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader)
            )

            fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper { PromotionPrice(it) }
        }

        /**
         * The fully qualified type tells the fragment class apart from the enclosing
         * PromotionPrice of the same name.
         */
        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
        ) {
            /**
             * writeFragment writes the fragment's fields inline at this level, not under a nested
             * key.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(promotionPrice.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment runs the fragment constructor on this object, and !! throws
                 * NullPointerException if no fragment value comes back.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment(RESPONSE_FIELDS[0]) { com.torlanix.graphql.api.fragment.PromotionPrice(it) }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
            }
        }
    }

    /**
     * Same shape as PromotionPrice: a required typename and the DisplayTag fragment, read and
     * written in that order.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): DisplayTag = DisplayTag(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader)
            )

            fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper { DisplayTag(it) }
        }

        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(displayTag.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * As in PromotionPrice.Fragments, a null fragment result throws at !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment(RESPONSE_FIELDS[0]) { com.torlanix.graphql.api.fragment.DisplayTag(it) }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(). It is a fixed literal and is not computed from QUERY_DOCUMENT
         * here.
         */
        const val OPERATION_ID: String = "70af8b80da976889315bfc99864bb3cb6bf13b16f5c1b0d714b700ad67e3fb53"

        /**
         * Computed once when the companion loads. ${'$'} yields a literal dollar sign, so $shopId
         * is not taken as Kotlin interpolation. The fields under favorite must stay in step with
         * Favorite's RESPONSE_FIELDS, and the two fragment definitions supply what the fragment
         * classes read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    query FavoriteList(${'$'}shopId: Int!) {
      favorite(shopId: ${'$'}shopId) {
        __typename
        salePageId
        title
        picUrl
        suggestPrice
        price
        shopId
        pairsPoints
        pairsPrice
        priceDisplayType
        displayTags {
          __typename
          ... DisplayTag
        }
        promotionPrices {
          __typename
          ... PromotionPrice
        }
      }
    }
    fragment DisplayTag on DisplayTagGroup {
      __typename
      group
      keys {
        __typename
        id
        startTime
        endTime
        picUrl {
          __typename
          ratioOneToOne
        }
      }
    }
    fragment PromotionPrice on PromotionPrice {
      __typename
      promotionEngineId
      memberCollectionId
      price
      startDateTime
      endDateTime
      label
    }
            """.trimIndent()
        )

        /**
         * Returned by name(), and it must match the query name FavoriteList declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FavoriteList"
        }
    }
}
