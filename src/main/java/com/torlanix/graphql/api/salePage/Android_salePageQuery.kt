/*
 * Builds one GraphQL query that fetches a sale page by shop id, sale page id and source, and
 * decodes the page's main info with its nested lists. The query class carries the three inputs,
 * writes them as request variables with the source enum sent as its raw string, and supplies the
 * fixed query text, name and id. A response goes from parse through SimpleOperationResponseParser
 * into Data, then SalePage, then MainInfo. MainInfo fills its seven lists by reading each element
 * through the matching nested type, and MajorList nests further through SkuList into PropertyList.
 * Every nested type pairs a reader factory, invoke, with a marshaller that writes the same fields
 * back in the same shape.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.type.SalePageSourceType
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
 * Equality, hashCode and copy cover only the three constructor inputs, so two queries for the same
 * shop, page and source compare equal; the variables object in the body is not compared.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
/**
 * A sale page's main info (SalePageRepo.querySalePage, with the extra query's main info it makes the
 * page's SalePageV2Info): title, shop, prices, status, SKUs, majors, pictures, points-pay pairs,
 * shipping types and pay types.
 */
data class Android_salePageQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : Query<Android_salePageQuery.Data, Android_salePageQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map keeps source as the enum value itself, while marshaller writes its rawValue;
        // field arguments that name a variable, as in Data's RESPONSE_FIELDS, are resolved against
        // this map.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_salePageQuery.shopId
            this["salePageId"] = this@Android_salePageQuery.salePageId
            this["source"] = this@Android_salePageQuery.source
        }

        // Writes the JSON variables of the request. For shopId = 7 and salePageId = "1001" the
        // object holds "shopId":7 and "salePageId":"1001", and source appears as the string in
        // source.rawValue, because JSON variables carry an enum by its name, not as a Kotlin
        // object.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_salePageQuery.shopId)
            // salePageId goes out as a String even though MainInfo.salePageId comes back as an
            // Int; the query declares $salePageId: String!, so this type must stay String to
            // match.
            writer.writeString("salePageId", this@Android_salePageQuery.salePageId)
            writer.writeString("source", this@Android_salePageQuery.source.rawValue)
        }
    }

    /**
     * OPERATION_ID is the same string as the name in OPERATION_NAME; it goes into the body as the
     * persisted-query hash only when a body is composed with autoPersistQueries true.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each call returns a new mapper starting at Data; SimpleOperationResponseParser uses it to
     * read the response's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Data is also the wrapped type, so the parsed value, null included, passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Reads a full JSON response, data and errors, from the stream; malformed or truncated input
     * surfaces as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer and hands it to the stream overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Without adapters, ScalarTypeAdapters.DEFAULT applies; every field here is read as Int,
     * Double, String or Boolean, so no custom adapter is involved.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false, true: the body carries the full query text and no persisted-query extension, so the
     * server needs no stored copy of the query.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries true the body adds OPERATION_ID as a persisted-query hash;
     * withQueryDocument false leaves QUERY_DOCUMENT out of the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * salePage is optional and is null whenever the server returns null for it, so callers must
     * check it before reaching mainInfo.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        // Writes salePage back under the same field definition; an absent page is written as a
        // null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.salePage?.marshaller())
        }

        companion object {
            /**
             * Each argument names a query variable, and the runtime resolves it from valueMap when
             * building the field's argument key. The three variable names must match those in
             * valueMap and QUERY_DOCUMENT, or the key resolves without them.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "salePageId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "salePageId"),
                    "source" to mapOf<String, Any>("kind" to "Variable", "variableName" to "source")), true, null)
            )

            /**
             * readObject calls the SalePage factory only when a value is present, so a null page
             * never reaches SalePage's !! on __typename.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    salePage = readObject<SalePage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> SalePage(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /**
     * The __typename defaults in this and the types below apply only when an instance is built by
     * hand; parsing always passes the value read from the response.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val mainInfo: MainInfo?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePage.__typename)
            // A null mainInfo is written as a null object, so a page parsed without main info
            // writes back the same way.
            writer.writeObject(RESPONSE_FIELDS[1], this@SalePage.mainInfo?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mainInfo", "mainInfo", null, true, null)
            )

            /**
             * A missing __typename makes the !! throw and fails the whole parse; each type from
             * SalePage down reads __typename the same way.
             */
            operator fun invoke(reader: ResponseReader): SalePage = reader.run {
                SalePage(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    mainInfo = readObject<MainInfo>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> MainInfo(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper.invoke { reader -> SalePage(reader) }
        }
    }

    /** The sale page itself: what the product page shows of it. */
    data class MainInfo(
        val __typename: String = "SalePageMainInfo",
        val salePageId: Int?,
        val title: String?,
        val shopName: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val statusDef: String?,
        val soldOutActionType: String?,
        val isShareToBuy: Boolean?,
        val hasSku: Boolean?,
        val isPointsPayProduct: Boolean?,
        val shopCategoryId: Int?,
        val shopCategoryText: String?,
        val picUrl: String?,
        val skuPropertySetList: List<SkuPropertySetList?>?,
        val majorList: List<MajorList?>?,
        val mainImageList: List<MainImageList?>?,
        val imageList: List<ImageList?>?,
        val pointsPayPairs: List<PointsPayPair?>?,
        val shippingTypeList: List<ShippingTypeList?>?,
        val payProfileTypeList: List<PayProfileTypeList?>?,
        /** Whether the page sells to adults only (the product page asks the shopper's age first). */
        val isRestricted: Boolean?
    ) {
        /**
         * Writes the 22 fields in RESPONSE_FIELDS order, each by its index. Every field but
         * __typename is optional, and the lists are nullable with nullable elements, so a null
         * list, an empty list and a list holding null items are three distinct cases a caller may
         * meet.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MainInfo.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@MainInfo.salePageId)
            writer.writeString(RESPONSE_FIELDS[2], this@MainInfo.title)
            writer.writeString(RESPONSE_FIELDS[3], this@MainInfo.shopName)
            writer.writeDouble(RESPONSE_FIELDS[4], this@MainInfo.price)
            writer.writeDouble(RESPONSE_FIELDS[5], this@MainInfo.suggestPrice)
            writer.writeString(RESPONSE_FIELDS[6], this@MainInfo.statusDef)
            writer.writeString(RESPONSE_FIELDS[7], this@MainInfo.soldOutActionType)
            writer.writeBoolean(RESPONSE_FIELDS[8], this@MainInfo.isShareToBuy)
            writer.writeBoolean(RESPONSE_FIELDS[9], this@MainInfo.hasSku)
            writer.writeBoolean(RESPONSE_FIELDS[10], this@MainInfo.isPointsPayProduct)
            writer.writeInt(RESPONSE_FIELDS[11], this@MainInfo.shopCategoryId)
            writer.writeString(RESPONSE_FIELDS[12], this@MainInfo.shopCategoryText)
            writer.writeString(RESPONSE_FIELDS[13], this@MainInfo.picUrl)
            // Each list lambda writes one object per element, with a null element written as a
            // null object; value?. keeps the lambda from failing when it receives a null list.
            writer.writeList(RESPONSE_FIELDS[14], this@MainInfo.skuPropertySetList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[15], this@MainInfo.majorList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[16], this@MainInfo.mainImageList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[17], this@MainInfo.imageList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[18], this@MainInfo.pointsPayPairs) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[19], this@MainInfo.shippingTypeList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[20], this@MainInfo.payProfileTypeList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeBoolean(RESPONSE_FIELDS[21], this@MainInfo.isRestricted)
        }

        companion object {
            /**
             * Index i here, in marshaller and in invoke must name the same field;
             * RESPONSE_FIELDS[21] is isRestricted in all three. A new field must be inserted at
             * the same index everywhere, including the constructor and QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("shopName", "shopName", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forString("statusDef", "statusDef", null, true, null),
                ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
                ResponseField.forBoolean("isShareToBuy", "isShareToBuy", null, true, null),
                ResponseField.forBoolean("hasSku", "hasSku", null, true, null),
                ResponseField.forBoolean("isPointsPayProduct", "isPointsPayProduct", null, true, null),
                ResponseField.forInt("shopCategoryId", "shopCategoryId", null, true, null),
                ResponseField.forString("shopCategoryText", "shopCategoryText", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forList("skuPropertySetList", "skuPropertySetList", null, true, null),
                ResponseField.forList("majorList", "majorList", null, true, null),
                ResponseField.forList("mainImageList", "mainImageList", null, true, null),
                ResponseField.forList("imageList", "imageList", null, true, null),
                ResponseField.forList("pointsPayPairs", "pointsPayPairs", null, true, null),
                ResponseField.forList("shippingTypeList", "shippingTypeList", null, true, null),
                ResponseField.forList("payProfileTypeList", "payProfileTypeList", null, true, null),
                ResponseField.forBoolean("isRestricted", "isRestricted", null, true, null)
            )

            /**
             * readList hands one ListItemReader per element, and readObject on it builds the
             * element from its own reader, so each list keeps the response's order; a null element
             * inside a list stays null rather than being dropped.
             */
            operator fun invoke(reader: ResponseReader): MainInfo = reader.run {
                MainInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    salePageId = readInt(RESPONSE_FIELDS[1]),
                    title = readString(RESPONSE_FIELDS[2]),
                    shopName = readString(RESPONSE_FIELDS[3]),
                    price = readDouble(RESPONSE_FIELDS[4]),
                    suggestPrice = readDouble(RESPONSE_FIELDS[5]),
                    statusDef = readString(RESPONSE_FIELDS[6]),
                    soldOutActionType = readString(RESPONSE_FIELDS[7]),
                    isShareToBuy = readBoolean(RESPONSE_FIELDS[8]),
                    hasSku = readBoolean(RESPONSE_FIELDS[9]),
                    isPointsPayProduct = readBoolean(RESPONSE_FIELDS[10]),
                    shopCategoryId = readInt(RESPONSE_FIELDS[11]),
                    shopCategoryText = readString(RESPONSE_FIELDS[12]),
                    picUrl = readString(RESPONSE_FIELDS[13]),
                    skuPropertySetList = readList<SkuPropertySetList>(RESPONSE_FIELDS[14]) { reader: ResponseReader.ListItemReader -> reader.readObject<SkuPropertySetList> { reader: ResponseReader -> SkuPropertySetList(reader) } },
                    majorList = readList<MajorList>(RESPONSE_FIELDS[15]) { reader: ResponseReader.ListItemReader -> reader.readObject<MajorList> { reader: ResponseReader -> MajorList(reader) } },
                    mainImageList = readList<MainImageList>(RESPONSE_FIELDS[16]) { reader: ResponseReader.ListItemReader -> reader.readObject<MainImageList> { reader: ResponseReader -> MainImageList(reader) } },
                    imageList = readList<ImageList>(RESPONSE_FIELDS[17]) { reader: ResponseReader.ListItemReader -> reader.readObject<ImageList> { reader: ResponseReader -> ImageList(reader) } },
                    pointsPayPairs = readList<PointsPayPair>(RESPONSE_FIELDS[18]) { reader: ResponseReader.ListItemReader -> reader.readObject<PointsPayPair> { reader: ResponseReader -> PointsPayPair(reader) } },
                    shippingTypeList = readList<ShippingTypeList>(RESPONSE_FIELDS[19]) { reader: ResponseReader.ListItemReader -> reader.readObject<ShippingTypeList> { reader: ResponseReader -> ShippingTypeList(reader) } },
                    payProfileTypeList = readList<PayProfileTypeList>(RESPONSE_FIELDS[20]) { reader: ResponseReader.ListItemReader -> reader.readObject<PayProfileTypeList> { reader: ResponseReader -> PayProfileTypeList(reader) } },
                    isRestricted = readBoolean(RESPONSE_FIELDS[21])
                )
            }

            fun Mapper(): ResponseFieldMapper<MainInfo> = ResponseFieldMapper.invoke { reader -> MainInfo(reader) }
        }
    }

    /** One SKU: its id, option names, prices and quantities. */
    data class SkuPropertySetList(
        val __typename: String = "SkuPropertySet",
        val saleProductSkuId: Int?,
        val propertyNameSet: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val sellingQty: Int?,
        val onceQty: Int?,
        val stockQty: Int?,
        val isShow: Boolean?
    ) {
        /**
         * Every SKU field is optional, so a SKU that carries only saleProductSkuId still parses;
         * the three quantity fields are read as null when absent, not as 0.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SkuPropertySetList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@SkuPropertySetList.saleProductSkuId)
            writer.writeString(RESPONSE_FIELDS[2], this@SkuPropertySetList.propertyNameSet)
            writer.writeDouble(RESPONSE_FIELDS[3], this@SkuPropertySetList.price)
            writer.writeDouble(RESPONSE_FIELDS[4], this@SkuPropertySetList.suggestPrice)
            writer.writeInt(RESPONSE_FIELDS[5], this@SkuPropertySetList.sellingQty)
            writer.writeInt(RESPONSE_FIELDS[6], this@SkuPropertySetList.onceQty)
            writer.writeInt(RESPONSE_FIELDS[7], this@SkuPropertySetList.stockQty)
            writer.writeBoolean(RESPONSE_FIELDS[8], this@SkuPropertySetList.isShow)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("saleProductSkuId", "saleProductSkuId", null, true, null),
                ResponseField.forString("propertyNameSet", "propertyNameSet", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forInt("sellingQty", "sellingQty", null, true, null),
                ResponseField.forInt("onceQty", "onceQty", null, true, null),
                ResponseField.forInt("stockQty", "stockQty", null, true, null),
                ResponseField.forBoolean("isShow", "isShow", null, true, null)
            )

            /**
             * Reads one element of skuPropertySetList; price and suggestPrice come from
             * readDouble, the quantities from readInt.
             */
            operator fun invoke(reader: ResponseReader): SkuPropertySetList = reader.run {
                SkuPropertySetList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    saleProductSkuId = readInt(RESPONSE_FIELDS[1]),
                    propertyNameSet = readString(RESPONSE_FIELDS[2]),
                    price = readDouble(RESPONSE_FIELDS[3]),
                    suggestPrice = readDouble(RESPONSE_FIELDS[4]),
                    sellingQty = readInt(RESPONSE_FIELDS[5]),
                    onceQty = readInt(RESPONSE_FIELDS[6]),
                    stockQty = readInt(RESPONSE_FIELDS[7]),
                    isShow = readBoolean(RESPONSE_FIELDS[8])
                )
            }

            fun Mapper(): ResponseFieldMapper<SkuPropertySetList> = ResponseFieldMapper.invoke { reader -> SkuPropertySetList(reader) }
        }
    }

    /** A shipping major: its shipping type and SKU groups. */
    data class MajorList(
        val __typename: String = "SalePageMajor",
        val shippingTypeDef: Int?,
        val skuList: List<SkuList?>?
    ) {
        /**
         * shippingTypeDef is an Int here, while ShippingTypeList carries its profile type as a
         * String; skuList nests SkuList, which nests PropertyList, giving three levels read by the
         * same readList and readObject pattern.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MajorList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@MajorList.shippingTypeDef)
            writer.writeList(RESPONSE_FIELDS[2], this@MajorList.skuList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("shippingTypeDef", "shippingTypeDef", null, true, null),
                ResponseField.forList("skuList", "skuList", null, true, null)
            )

            /**
             * skuList is read like MainInfo's lists: one SkuList per element, in response order,
             * with null elements kept.
             */
            operator fun invoke(reader: ResponseReader): MajorList = reader.run {
                MajorList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    shippingTypeDef = readInt(RESPONSE_FIELDS[1]),
                    skuList = readList<SkuList>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readObject<SkuList> { reader: ResponseReader -> SkuList(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<MajorList> = ResponseFieldMapper.invoke { reader -> MajorList(reader) }
        }
    }

    data class SkuList(
        val __typename: String = "SkuGroup",
        val title: String?,
        val propertyList: List<PropertyList?>?
    ) {
        /**
         * A SKU group: its title plus the properties listed under it, each written as its own
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SkuList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@SkuList.title)
            writer.writeList(RESPONSE_FIELDS[2], this@SkuList.propertyList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("propertyList", "propertyList", null, true, null)
            )

            /**
             * A null propertyList stays null, and an empty one stays empty; the two are not
             * merged.
             */
            operator fun invoke(reader: ResponseReader): SkuList = reader.run {
                SkuList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    title = readString(RESPONSE_FIELDS[1]),
                    propertyList = readList<PropertyList>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readObject<PropertyList> { reader: ResponseReader -> PropertyList(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<SkuList> = ResponseFieldMapper.invoke { reader -> SkuList(reader) }
        }
    }

    data class PropertyList(
        val __typename: String = "SkuGroupProperty",
        val name: String?,
        val propertyNameSet: String?
    ) {
        /**
         * name and propertyNameSet are plain Strings, written and read as given.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PropertyList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PropertyList.name)
            writer.writeString(RESPONSE_FIELDS[2], this@PropertyList.propertyNameSet)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("propertyNameSet", "propertyNameSet", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PropertyList = reader.run {
                PropertyList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    name = readString(RESPONSE_FIELDS[1]),
                    propertyNameSet = readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<PropertyList> = ResponseFieldMapper.invoke { reader -> PropertyList(reader) }
        }
    }

    data class MainImageList(
        val __typename: String = "MainImage",
        val picUrl: String?
    ) {
        /**
         * One entry of mainImageList; it holds only picUrl, while ImageList entries also carry a
         * skuPropertyNameSet and a type.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MainImageList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@MainImageList.picUrl)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): MainImageList = reader.run {
                MainImageList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    picUrl = readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<MainImageList> = ResponseFieldMapper.invoke { reader -> MainImageList(reader) }
        }
    }

    data class ImageList(
        val __typename: String = "SalePageImage",
        val picUrl: String?,
        val skuPropertyNameSet: String?,
        val type: String?
    ) {
        /**
         * type and skuPropertyNameSet are plain Strings with no enum mapping, so any value the
         * server sends is kept as text.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ImageList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ImageList.picUrl)
            writer.writeString(RESPONSE_FIELDS[2], this@ImageList.skuPropertyNameSet)
            writer.writeString(RESPONSE_FIELDS[3], this@ImageList.type)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forString("skuPropertyNameSet", "skuPropertyNameSet", null, true, null),
                ResponseField.forString("type", "type", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ImageList = reader.run {
                ImageList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    picUrl = readString(RESPONSE_FIELDS[1]),
                    skuPropertyNameSet = readString(RESPONSE_FIELDS[2]),
                    type = readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<ImageList> = ResponseFieldMapper.invoke { reader -> ImageList(reader) }
        }
    }

    data class PointsPayPair(
        val __typename: String = "PointsPayPair",
        val pointsPayId: Int?,
        val pairsPoints: Int?,
        val pairsPrice: Double?
    ) {
        /**
         * A pair read as pairsPoints = 100 and pairsPrice = 50.0 keeps both numbers exactly as
         * given; nothing in this type combines or converts them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PointsPayPair.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@PointsPayPair.pointsPayId)
            writer.writeInt(RESPONSE_FIELDS[2], this@PointsPayPair.pairsPoints)
            writer.writeDouble(RESPONSE_FIELDS[3], this@PointsPayPair.pairsPrice)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("pointsPayId", "pointsPayId", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null)
            )

            /**
             * pointsPayId and pairsPoints come from readInt and pairsPrice from readDouble, each
             * null when absent.
             */
            operator fun invoke(reader: ResponseReader): PointsPayPair = reader.run {
                PointsPayPair(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    pointsPayId = readInt(RESPONSE_FIELDS[1]),
                    pairsPoints = readInt(RESPONSE_FIELDS[2]),
                    pairsPrice = readDouble(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<PointsPayPair> = ResponseFieldMapper.invoke { reader -> PointsPayPair(reader) }
        }
    }

    data class ShippingTypeList(
        val __typename: String = "ShippingType",
        val id: Int?,
        val shippingProfileTypeDef: String?,
        val displayString: String?,
        val feeTypeDef: String?
    ) {
        /**
         * id is an Int, while shippingProfileTypeDef and feeTypeDef are Strings kept as the server
         * sends them, with no mapping here.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShippingTypeList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@ShippingTypeList.id)
            writer.writeString(RESPONSE_FIELDS[2], this@ShippingTypeList.shippingProfileTypeDef)
            writer.writeString(RESPONSE_FIELDS[3], this@ShippingTypeList.displayString)
            writer.writeString(RESPONSE_FIELDS[4], this@ShippingTypeList.feeTypeDef)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("shippingProfileTypeDef", "shippingProfileTypeDef", null, true, null),
                ResponseField.forString("displayString", "displayString", null, true, null),
                ResponseField.forString("feeTypeDef", "feeTypeDef", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ShippingTypeList = reader.run {
                ShippingTypeList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readInt(RESPONSE_FIELDS[1]),
                    shippingProfileTypeDef = readString(RESPONSE_FIELDS[2]),
                    displayString = readString(RESPONSE_FIELDS[3]),
                    feeTypeDef = readString(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<ShippingTypeList> = ResponseFieldMapper.invoke { reader -> ShippingTypeList(reader) }
        }
    }

    /** One pay type the page takes: its PaymentType code and its name. */
    data class PayProfileTypeList(
        val __typename: String = "PayProfileType",
        val payProfileTypeDef: String?,
        val displayString: String?
    ) {
        /**
         * payProfileTypeDef and displayString are written as plain Strings, each null if it was
         * absent when read.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PayProfileTypeList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PayProfileTypeList.payProfileTypeDef)
            writer.writeString(RESPONSE_FIELDS[2], this@PayProfileTypeList.displayString)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("payProfileTypeDef", "payProfileTypeDef", null, true, null),
                ResponseField.forString("displayString", "displayString", null, true, null)
            )

            /**
             * Builds one element of payProfileTypeList from its own reader; only __typename is
             * required.
             */
            operator fun invoke(reader: ResponseReader): PayProfileTypeList = reader.run {
                PayProfileTypeList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    payProfileTypeDef = readString(RESPONSE_FIELDS[1]),
                    displayString = readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }
    companion object {
        const val OPERATION_ID: String = "android_salePage"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, where a bare $ would start a
         * Kotlin template; trimMargin strips the "|" markers and minify collapses the whitespace.
         * The selections here must match the RESPONSE_FIELDS arrays field for field.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_salePage(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!) {
        |  salePage(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, source: ${'$'}source) {
        |    __typename
        |    mainInfo {
        |      __typename
        |      salePageId
        |      title
        |      shopName
        |      price
        |      suggestPrice
        |      statusDef
        |      soldOutActionType
        |      isShareToBuy
        |      hasSku
        |      isPointsPayProduct
        |      shopCategoryId
        |      shopCategoryText
        |      picUrl
        |      skuPropertySetList {
        |        __typename
        |        saleProductSkuId
        |        propertyNameSet
        |        price
        |        suggestPrice
        |        sellingQty
        |        onceQty
        |        stockQty
        |        isShow
        |      }
        |      majorList {
        |        __typename
        |        shippingTypeDef
        |        skuList {
        |          __typename
        |          title
        |          propertyList {
        |            __typename
        |            name
        |            propertyNameSet
        |          }
        |        }
        |      }
        |      mainImageList {
        |        __typename
        |        picUrl
        |      }
        |      imageList {
        |        __typename
        |        picUrl
        |        skuPropertyNameSet
        |        type
        |      }
        |      pointsPayPairs {
        |        __typename
        |        pointsPayId
        |        pairsPoints
        |        pairsPrice
        |      }
        |      shippingTypeList {
        |        __typename
        |        id
        |        shippingProfileTypeDef
        |        displayString
        |        feeTypeDef
        |      }
        |      payProfileTypeList {
        |        __typename
        |        payProfileTypeDef
        |        displayString
        |      }
        |      isRestricted
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * The name sent as operationName in the request body; it matches the name written in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_salePage"
        }
    }
}
