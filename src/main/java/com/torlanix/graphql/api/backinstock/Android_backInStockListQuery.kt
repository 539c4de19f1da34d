/*
 * Defines the android_backInStockList GraphQL query for Apollo, taking shopId and an optional
 * memberCode. The reply is parsed down a fixed nesting: Data holds BackInStock, which holds
 * SubscribedSku, whose skuList items are SkuList rows. Each row carries lists of DisplayTag and
 * PromotionPrice, which wrap the shared fragment classes. Each type's RESPONSE_FIELDS array gives
 * the index used by both its invoke reader and its marshaller, and the arguments in invoke are
 * positional, so field order, constructor order and array order must change together.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.security.MessageDigest
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The member's back-in-stock subscriptions of one shop (the SKUs the member asked to be told about
 * when they are in stock again), as app.backinstock.BackInStockViewModel reads them.
 */
data class Android_backInStockListQuery(val shopId: Int, val memberCode: String?) :
    Query<Android_backInStockListQuery.Data, Android_backInStockListQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys match the $shopId and $memberCode names in QUERY_DOCUMENT and the variableName
        // entries in Data's field arguments.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "memberCode" to memberCode)

        // shopId is always written as an Int; a null memberCode is written as JSON null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("shopId", shopId)
            it.writeString("memberCode", memberCode)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * With no arguments, the body uses ScalarTypeAdapters.DEFAULT, has no persisted-query
     * extension, and carries the full query text.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Every parse overload ends here; the parser reads the JSON reply and builds Data through
     * responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    data class Data(val backInStock: BackInStock?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
        }

        companion object {
            /**
             * backInStock may be null. Its two arguments are bound by name to the operation
             * variables, not to fixed values.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "backInStock", "backInStock",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode"),
                    ),
                    true, null
                )
            )

            /**
             * A null backInStock in the reply gives Data(null) without calling BackInStock.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject(RESPONSE_FIELDS[0]) { BackInStock(it) })
        }
    }

    data class BackInStock(val __typename: String = "BackInStock", val subscribedSku: SubscribedSku?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], subscribedSku?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("subscribedSku", "subscribedSku", null, true, null)
            )

            /**
             * __typename is required, so a reply without it throws at the !!; subscribedSku may be
             * null.
             */
            operator fun invoke(reader: ResponseReader): BackInStock = BackInStock(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { SubscribedSku(it) }
            )
        }
    }

    data class SubscribedSku(val __typename: String = "SubscribedSku", val skuList: List<SkuList?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // Items are written in order, and a null item is written as a null object; a null
            // skuList skips the forEach.
            it.writeList(RESPONSE_FIELDS[1], skuList) { items, writer -> items?.forEach { writer.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("skuList", "skuList", null, true, null)
            )

            /**
             * Each list item is read as an object through SkuList; both the list and its items may
             * be null.
             */
            operator fun invoke(reader: ResponseReader): SubscribedSku = SubscribedSku(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList(RESPONSE_FIELDS[1]) { it.readObject { item -> SkuList(item) } }
            )
        }
    }

    /** One subscribed SKU: its sale page, the SKU's option text, prices, stock state and when it was subscribed. */
    data class SkuList(
        val __typename: String = "SubscribedSkuInfo",
        val id: String?,
        val salePageId: String?,
        val salePageCode: String?,
        val salePageStatusDef: String?,
        val salePageTitle: String?,
        val propertyName: String?,
        val imageList: List<String?>?,
        val price: Double?,
        val suggestPrice: Double?,
        val subscribedTime: String?,
        val isSoldOut: Boolean?,
        val soldOutActionType: String?,
        val priceDisplayType: String?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?,
        val promotionPrices: List<PromotionPrice?>?,
    ) {
        /**
         * Each property is written with the field at the same index, for example index 8 (price)
         * as a Double and index 15 (pairsPoints) as an Int. The writer method must match the
         * field's declared kind.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], id)
            it.writeString(RESPONSE_FIELDS[2], salePageId)
            it.writeString(RESPONSE_FIELDS[3], salePageCode)
            it.writeString(RESPONSE_FIELDS[4], salePageStatusDef)
            it.writeString(RESPONSE_FIELDS[5], salePageTitle)
            it.writeString(RESPONSE_FIELDS[6], propertyName)
            // imageList items are plain strings, written one by one in order.
            it.writeList(RESPONSE_FIELDS[7], imageList) { items, writer -> items?.forEach { writer.writeString(it) } }
            it.writeDouble(RESPONSE_FIELDS[8], price)
            it.writeDouble(RESPONSE_FIELDS[9], suggestPrice)
            it.writeString(RESPONSE_FIELDS[10], subscribedTime)
            it.writeBoolean(RESPONSE_FIELDS[11], isSoldOut)
            it.writeString(RESPONSE_FIELDS[12], soldOutActionType)
            it.writeString(RESPONSE_FIELDS[13], priceDisplayType)
            it.writeDouble(RESPONSE_FIELDS[14], pairsPrice)
            it.writeInt(RESPONSE_FIELDS[15], pairsPoints)
            // Tag and promotion items are written through their own marshallers, which in turn
            // write the fragment fields.
            it.writeList(RESPONSE_FIELDS[16], displayTags) { items, writer -> items?.forEach { writer.writeObject(it?.marshaller()) } }
            it.writeList(RESPONSE_FIELDS[17], promotionPrices) { items, writer -> items?.forEach { writer.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Eighteen fields, indices 0 to 17. Only __typename (index 0) is declared
             * non-optional; all the others may be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("salePageId", "salePageId", null, true, null),
                ResponseField.forString("salePageCode", "salePageCode", null, true, null),
                ResponseField.forString("salePageStatusDef", "salePageStatusDef", null, true, null),
                ResponseField.forString("salePageTitle", "salePageTitle", null, true, null),
                ResponseField.forString("propertyName", "propertyName", null, true, null),
                ResponseField.forList("imageList", "imageList", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forString("subscribedTime", "subscribedTime", null, true, null),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
                ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
                ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forList("displayTags", "displayTags", null, true, null),
                ResponseField.forList("promotionPrices", "promotionPrices", null, true, null),
            )

            /**
             * The arguments are positional and follow RESPONSE_FIELDS: the nth reader call fills
             * the nth constructor parameter, so index 8 fills price and index 17 fills
             * promotionPrices. A new field must go at the same position in the constructor, the
             * array, this call and marshaller.
             */
            operator fun invoke(reader: ResponseReader): SkuList = SkuList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readString(RESPONSE_FIELDS[5]),
                reader.readString(RESPONSE_FIELDS[6]),
                reader.readList(RESPONSE_FIELDS[7]) { it.readString() },
                reader.readDouble(RESPONSE_FIELDS[8]),
                reader.readDouble(RESPONSE_FIELDS[9]),
                reader.readString(RESPONSE_FIELDS[10]),
                reader.readBoolean(RESPONSE_FIELDS[11]),
                reader.readString(RESPONSE_FIELDS[12]),
                reader.readString(RESPONSE_FIELDS[13]),
                reader.readDouble(RESPONSE_FIELDS[14]),
                reader.readInt(RESPONSE_FIELDS[15]),
                reader.readList(RESPONSE_FIELDS[16]) { it.readObject { item -> DisplayTag(item) } },
                reader.readList(RESPONSE_FIELDS[17]) { it.readObject { item -> PromotionPrice(item) } },
            )
        }
    }

    /**
     * Each promotion item holds __typename plus the fields of the shared PromotionPrice fragment,
     * which are spread into the same object.
     */
    data class PromotionPrice(val __typename: String = "PromotionPrice", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // writeFragment adds the fragment's fields to this same object rather than nesting
            // them, matching the ... PromotionPrice spread in the query.
            it.writeFragment(fragments.promotionPrice.marshaller())
        }

        data class Fragments(val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice)

        companion object {
            /**
             * The fragment entry has no type conditions and reuses the __typename key; it tells
             * the reader to parse the current object again as the fragment.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * The !! makes parsing fail if the reader returns no fragment for this item.
             */
            operator fun invoke(reader: ResponseReader): PromotionPrice = PromotionPrice(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader.readFragment(RESPONSE_FIELDS[1]) { com.torlanix.graphql.api.fragment.PromotionPrice(it) }!!)
            )
        }
    }

    /**
     * Same shape as PromotionPrice, but wraps the shared DisplayTag fragment instead.
     */
    data class DisplayTag(val __typename: String = "DisplayTagGroup", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeFragment(fragments.displayTag.marshaller())
        }

        data class Fragments(val displayTag: com.torlanix.graphql.api.fragment.DisplayTag)

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * As in PromotionPrice.invoke, __typename and the fragment must both be present, or
             * the !! throws.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag = DisplayTag(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader.readFragment(RESPONSE_FIELDS[1]) { com.torlanix.graphql.api.fragment.DisplayTag(it) }!!)
            )
        }
    }

    /**
     * QUERY_DOCUMENT is declared before OPERATION_ID because companion properties initialize in
     * declaration order, and the id is computed from the document.
     */
    companion object {
        /**
         * The two fragment definitions are appended through string templates, so the sent document
         * and OPERATION_ID both change whenever either FRAGMENT_DEFINITION changes. ${'$'} yields
         * a literal $, and minify collapses whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    query android_backInStockList(${'$'}shopId: Int!, ${'$'}memberCode: String) {
      backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) {
        __typename
        subscribedSku {
          __typename
          skuList {
            __typename
            id
            salePageId
            salePageCode
            salePageStatusDef
            salePageTitle
            propertyName
            imageList
            price
            suggestPrice
            subscribedTime
            isSoldOut
            soldOutActionType
            priceDisplayType
            pairsPrice
            pairsPoints
            displayTags { __typename ... DisplayTag }
            promotionPrices { __typename ... PromotionPrice }
          }
        }
      }
    }
    ${com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION}
    ${com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION}
            """.trimIndent()
        )

        /** The persisted-query id: the document's SHA-256 in hex. */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256").digest(QUERY_DOCUMENT.toByteArray())
            .joinToString("") { "%02x".format(it) }

        /**
         * Must match the name after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_backInStockList"
        }
    }
}
