/*
 * Apollo GraphQL query for a page's smart tags. When asked, it also fetches one page of tagged
 * products and the shop's product card settings. The four required variables are always sent,
 * while the five Input ones are written only when defined. The response is read as Data into
 * SmartTag, Page, Tag and ProductInfo, plus a separate ShopCategory with its ProductCardAttribute.
 * ProductInfo's products come from the SalePage fragment, and its Paging gives the next page.
 * Every model reads and writes by the indexes of its own RESPONSE_FIELDS array, so its reader, its
 * marshaller and that array must keep one order.
 */
package com.torlanix.graphql.api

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
import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.type.SmartTagPageType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * The smart tags (product tags the shop shows as chips) of a category or sale page: the category
 * list's tag row (TelreMexPresenter.loadTelreMex, pageType CATEGORY, pageId the category id) and a
 * product page's tags (SalePageRepo, SALEPAGE). isLatest asks for the newest tags only.
 * The tag-category list (TagCategoryRepository, TAG_CATEGORY, pageId the tag keys joined by ",")
 * also asks, with tagKeys, for one page of the products carrying those tags (page.productInfo, in
 * orderBy's order, page pageIndex of pageSize cards) and for the shop's product card settings
 * (shopCategory.productCardAttribute); the other callers leave those variables absent.
 */
data class Android_smartTagDataQuery(
    val shopId: Int,
    val pageType: SmartTagPageType,
    val pageId: String,
    val isLatest: Boolean,
    val tagKeys: Input<List<String>> = Input.absent(),
    val orderBy: Input<String> = Input.absent(),
    val pageIndex: Input<Int> = Input.absent(),
    val pageSize: Input<Int> = Input.absent(),
    val includeSalePageGroup: Input<Boolean> = Input.absent(),
) : Query<Android_smartTagDataQuery.Data, Android_smartTagDataQuery.Data, Operation.Variables> {
    /**
     * Transient keeps this anonymous object out of Java serialization of the data class. It reads
     * the query's properties on each call, so valueMap and marshaller always see the same values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The four required variables are always present, and an optional one is put only when its
        // Input is defined. A defined Input holding null puts its key with a null value, while
        // Input.absent() leaves the key out entirely. With every Input absent, the map holds just
        // shopId, pageType, pageId and isLatest.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_smartTagDataQuery.shopId
            this["pageType"] = this@Android_smartTagDataQuery.pageType
            this["pageId"] = this@Android_smartTagDataQuery.pageId
            this["isLatest"] = this@Android_smartTagDataQuery.isLatest
            if (tagKeys.defined) put("tagKeys", tagKeys.value)
            if (orderBy.defined) put("orderBy", orderBy.value)
            if (pageIndex.defined) put("pageIndex", pageIndex.value)
            if (pageSize.defined) put("pageSize", pageSize.value)
            if (includeSalePageGroup.defined) put("includeSalePageGroup", includeSalePageGroup.value)
        }

        // Writes the same variables into the request body as valueMap reports, each with its
        // GraphQL type.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_smartTagDataQuery.shopId)
            // Written as its rawValue string, the enum's GraphQL name, while valueMap keeps the
            // Kotlin enum itself.
            writer.writeString("pageType", this@Android_smartTagDataQuery.pageType.rawValue)
            writer.writeString("pageId", this@Android_smartTagDataQuery.pageId)
            writer.writeBoolean("isLatest", this@Android_smartTagDataQuery.isLatest)
            // When tagKeys is defined but holds null, the list is written as null. Otherwise each
            // key is written as one String item in list order, so ["a", "b"] goes out as the two
            // items "a" then "b".
            if (tagKeys.defined) {
                writer.writeList("tagKeys", tagKeys.value?.let { list ->
                    InputFieldWriter.ListWriter { listItemWriter -> list.forEach(listItemWriter::writeString) }
                })
            }
            // Each remaining optional value goes out only when defined, in step with valueMap, so
            // both views of the variables agree.
            if (orderBy.defined) writer.writeString("orderBy", orderBy.value)
            if (pageIndex.defined) writer.writeInt("pageIndex", pageIndex.value)
            if (pageSize.defined) writer.writeInt("pageSize", pageSize.value)
            if (includeSalePageGroup.defined) writer.writeBoolean("includeSalePageGroup", includeSalePageGroup.value)
        }
    }

    /**
     * Returns the fixed OPERATION_ID from the companion.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this mapper to turn the response's data object into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data serves as both operation data and wrapped result, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The other parse overloads funnel here: a ByteString is wrapped in an okio Buffer, and a call
     * without adapters uses ScalarTypeAdapters.DEFAULT.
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
     * Builds the body with autoPersistQueries false and withQueryDocument true, so the full query
     * text is sent; the no-argument overload below does the same with the default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * This is the only overload where the caller picks persisted-query mode and whether to include
     * the document.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * smartTag is a required field, so Data keeps it non-null. shopCategory is nullable and
     * defaults to null when a Data is built without it.
     */
    data class Data(
        val smartTag: SmartTag,
        val shopCategory: ShopCategory? = null
    ) : Operation.Data {
        // Writes smartTag, then shopCategory, in RESPONSE_FIELDS order; a null shopCategory passes
        // a null marshaller.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.smartTag.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], this@Data.shopCategory?.marshaller())
        }

        companion object {
            /**
             * smartTag takes all four required variables as references to the query's variables.
             * shopCategory takes only shopId and is marked nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("smartTag", "smartTag", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "pageType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pageType"),
                    "pageId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pageId"),
                    "isLatest" to mapOf<String, Any>("kind" to "Variable", "variableName" to "isLatest")), false, null),
                ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * The !! on smartTag throws a NullPointerException here if the server returns smartTag
             * as null. shopCategory is read through its own reader and may stay null.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    smartTag = readObject<SmartTag>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> SmartTag(reader) }!!,
                    shopCategory = readObject<ShopCategory>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> ShopCategory(reader) }
                )
            }
        }
    }

    /**
     * The smart-tag result; page is null when the server sends no page.
     */
    data class SmartTag(
        val __typename: String = "SmartTagData",
        val page: Page?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SmartTag.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@SmartTag.page?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("page", "page", null, true, null)
            )

            /**
             * __typename is forced non-null with !!, and page is read through Page's own reader,
             * giving SmartTag(page = null) when it is absent.
             */
            operator fun invoke(reader: ResponseReader): SmartTag = reader.run {
                SmartTag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    page = readObject<Page>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> Page(reader) }
                )
            }
        }
    }

    /** The smart tags of the asked page and, for a tag-category list, one page of its products. */
    data class Page(
        val __typename: String = "SmartTagPage",
        val tags: List<Tag?>?,
        val productInfo: ProductInfo? = null
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Page.__typename)
            // A null tag list is written as null. Otherwise each tag is written through its own
            // marshaller, and a null entry is written as a null object.
            writer.writeList(RESPONSE_FIELDS[1], this@Page.tags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[2], this@Page.productInfo?.marshaller())
        }

        companion object {
            /**
             * productInfo's five arguments reference the optional variables. When a call leaves
             * those Inputs absent, the variables are missing from valueMap and the request carries
             * no value for them.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("tags", "tags", null, true, null),
                ResponseField.forObject("productInfo", "productInfo", mapOf<String, Any>(
                    "tagKeys" to mapOf<String, Any>("kind" to "Variable", "variableName" to "tagKeys"),
                    "orderBy" to mapOf<String, Any>("kind" to "Variable", "variableName" to "orderBy"),
                    "pageIndex" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pageIndex"),
                    "pageSize" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pageSize"),
                    "includeSalePageGroup" to mapOf<String, Any>("kind" to "Variable", "variableName" to "includeSalePageGroup")), true, null)
            )

            /**
             * Each list item is read as a Tag object. Null items stay as null entries, which is
             * why tags is List<Tag?>, and a missing list gives null.
             */
            operator fun invoke(reader: ResponseReader): Page = reader.run {
                Page(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    tags = readList<Tag>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<Tag> { reader: ResponseReader -> Tag(reader) } },
                    productInfo = readObject<ProductInfo>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> ProductInfo(reader) }
                )
            }
        }
    }

    /** One page of a tag-category list: its product cards (the SalePage fragment) and the next page. */
    data class ProductInfo(
        val __typename: String = "SmartTagProductInfo",
        val productList: List<SalePage?>?,
        val paging: Paging?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ProductInfo.__typename)
            // Products are written back through each SalePage's own marshaller, and a null product
            // becomes a null object.
            writer.writeList(RESPONSE_FIELDS[1], this@ProductInfo.productList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[2], this@ProductInfo.paging?.marshaller())
        }

        companion object {
            /**
             * productList and paging are both marked nullable; only __typename is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("productList", "productList", null, true, null),
                ResponseField.forObject("paging", "paging", null, true, null)
            )

            /**
             * Each product is built by SalePage(reader), which reads the fields the SalePage
             * fragment selects. Null entries stay null in productList.
             */
            operator fun invoke(reader: ResponseReader): ProductInfo = reader.run {
                ProductInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    productList = readList<SalePage>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<SalePage> { reader: ResponseReader -> SalePage(reader) } },
                    paging = readObject<Paging>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> Paging(reader) }
                )
            }
        }
    }

    /** The page after the one given (null or 0 when it was the last). */
    data class Paging(
        val __typename: String = "Paging",
        val next: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Paging.__typename)
            // next is written as a nullable Int, as it was read.
            writer.writeInt(RESPONSE_FIELDS[1], this@Paging.next)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("next", "next", null, true, null)
            )

            /**
             * next is nullable: a response with a null next gives Paging(next = null).
             */
            operator fun invoke(reader: ResponseReader): Paging = reader.run {
                Paging(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    next = readInt(RESPONSE_FIELDS[1])
                )
            }
        }
    }

    /** The shop's product list settings: how its product cards look. */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val productCardAttribute: ProductCardAttribute?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
            // A null productCardAttribute passes a null marshaller for the field.
            writer.writeObject(RESPONSE_FIELDS[1], this@ShopCategory.productCardAttribute?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ShopCategory = reader.run {
                // productCardAttribute is null when the shop sends none; __typename is forced
                // non-null with !!.
                ShopCategory(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    productCardAttribute = readObject<ProductCardAttribute>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> ProductCardAttribute(reader) }
                )
            }
        }
    }

    /** Whether the cards show the favourite and cart buttons, and the card image's ratio ("w:h"). */
    data class ProductCardAttribute(
        val __typename: String = "SalePageProductCardAttribute",
        val isFavButtonVisible: Boolean?,
        val isShoppingCartButtonVisible: Boolean?,
        val imgRatio: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ProductCardAttribute.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ProductCardAttribute.isFavButtonVisible)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@ProductCardAttribute.isShoppingCartButtonVisible)
            // imgRatio is written back as the plain string the server sent, such as "1:1".
            writer.writeString(RESPONSE_FIELDS[3], this@ProductCardAttribute.imgRatio)
        }

        companion object {
            /**
             * Four entries, in the order the reader and the marshaller index them: __typename,
             * isFavButtonVisible, isShoppingCartButtonVisible, imgRatio.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, true, null),
                ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, true, null),
                ResponseField.forString("imgRatio", "imgRatio", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ProductCardAttribute = reader.run {
                // Only __typename is forced non-null. Both flags and imgRatio stay null when the
                // server sends null.
                ProductCardAttribute(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isFavButtonVisible = readBoolean(RESPONSE_FIELDS[1]),
                    isShoppingCartButtonVisible = readBoolean(RESPONSE_FIELDS[2]),
                    imgRatio = readString(RESPONSE_FIELDS[3])
                )
            }
        }
    }

    /** One smart tag: its text and how many products carry it. */
    data class Tag(
        val __typename: String = "SmartTag",
        val name: String?,
        val count: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Tag.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Tag.name)
            // count is written as a nullable Int, matching how it is read.
            writer.writeInt(RESPONSE_FIELDS[2], this@Tag.count)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forInt("count", "count", null, true, null)
            )

            /**
             * name and count stay null when the server sends null; only __typename is forced
             * non-null with !!.
             */
            operator fun invoke(reader: ResponseReader): Tag = reader.run {
                Tag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    name = readString(RESPONSE_FIELDS[1]),
                    count = readInt(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    companion object {
        /**
         * Identifier returned by operationId(); here it is the same text as the operation name.
         */
        const val OPERATION_ID: String = "android_smartTagData"

        /**
         * Trims the "|" margins from the query text, then appends the SalePage, DisplayTag and
         * PromotionPrice fragment definitions, each after a newline, and minifies the result as a
         * whole. The query spreads ...SalePage, and GraphQL needs each spread fragment's
         * definition in the same document, so the appended definitions must stay. ${'$'} yields a
         * literal dollar sign, since a bare $ would start a Kotlin template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_smartTagData(${'$'}shopId: Int!, ${'$'}pageType: SmartTagPageType!, ${'$'}pageId: String!, ${'$'}isLatest: Boolean!, ${'$'}tagKeys: [String], ${'$'}orderBy: String, ${'$'}pageIndex: Int, ${'$'}pageSize: Int, ${'$'}includeSalePageGroup: Boolean) {
        |  smartTag(shopId: ${'$'}shopId, pageType: ${'$'}pageType, pageId: ${'$'}pageId, isLatest: ${'$'}isLatest) {
        |    __typename
        |    page {
        |      __typename
        |      tags {
        |        __typename
        |        name
        |        count
        |      }
        |      productInfo(tagKeys: ${'$'}tagKeys, orderBy: ${'$'}orderBy, pageIndex: ${'$'}pageIndex, pageSize: ${'$'}pageSize, includeSalePageGroup: ${'$'}includeSalePageGroup) {
        |        __typename
        |        productList {
        |          __typename
        |          ...SalePage
        |        }
        |        paging {
        |          __typename
        |          next
        |        }
        |      }
        |    }
        |  }
        |  shopCategory(shopId: ${'$'}shopId) {
        |    __typename
        |    productCardAttribute {
        |      __typename
        |      isFavButtonVisible
        |      isShoppingCartButtonVisible
        |      imgRatio
        |    }
        |  }
        |}
        """.trimMargin() + "\n" + SalePage.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION)

        /**
         * Must match android_smartTagData, the operation name given in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_smartTagData"
        }
    }
}
