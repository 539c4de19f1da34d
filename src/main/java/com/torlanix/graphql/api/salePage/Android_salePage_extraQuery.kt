package com.torlanix.graphql.api.salePage

import app.timestamp.Timestamp
import b0.m_2
import b0.o_2
import b0.q_2
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.ByteStringBuffers
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType
import d0.g_2
import d0.l_2
import d0.t_2
import java.util.Collections
import okio.BufferedSource
import okio.ByteString
import oq.EmptyList
import oq.EmptyMap
import oq.t0_2

data class Android_salePage_extraQuery(
    //api變數名 , new class建構式
    val shopId : Int,
    val salePageId : String,
    val source : SalePageSourceType,
    val orderBy: Input<String> = Input.absent(),
    val layoutCode : String,
    val templateCode : String,
    val targetType : Input<String> = Input.absent(),
    val supportVersion : Int,
    val sourcePage : Input<PromotionSourcePageType> = Input.absent()
) : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables>{

    /**
     * Marked transient so the anonymous Variables object, which captures this query, is left out
     * of Java serialization of the data class.
     */
    @Transient
    private val variables : Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("salePageId", salePageId)
            // Enums go over the wire by their rawValue string, matching the GraphQL enum names in
            // the query document.
            writer.writeString("source", source.rawValue)
            // Optional variables are written only when the caller supplied them; an absent Input
            // omits the key entirely, which the server treats differently from an explicit null.
            if (orderBy.defined) {
                writer.writeString("orderBy", orderBy.value)
            }
            writer.writeString("layoutCode", layoutCode)
            writer.writeString("templateCode", templateCode)
            if (targetType.defined) {
                writer.writeString("targetType", targetType.value)
            }
            writer.writeInt("supportVersion", supportVersion)
            if (sourcePage.defined) {
                // A defined but null sourcePage writes a null value rather than skipping the key,
                // so explicit null and absent stay distinguishable.
                writer.writeString("sourcePage", sourcePage.value?.rawValue)
            }
        }
        // Keeps the same keys and the same optional-key rules as marshaller(), but stores enum
        // objects rather than rawValue strings; both must change together when a variable is
        // added.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            put("shopId", shopId)
            put("salePageId", salePageId)
            put("source", source)
            if (orderBy.defined) {
                put("orderBy", orderBy.value)
            }
            put("layoutCode", layoutCode)
            put("templateCode", templateCode)

            if (targetType.defined){
                put("targetType",targetType.value)
            }

            put("supportVersion", supportVersion)

            if (sourcePage.defined) {
                put("sourcePage", sourcePage.value)
            }
        }
    }


    override fun operationId(): String = OPERATION_ID


    override fun queryDocument(): String = QUERY_DOCUMENT


    /**
     * Data and wrapped data are the same type here, so no wrapping is done.
     */
    override fun wrapData(data: Data?): Data? =data


    override fun variables(): Operation.Variables = variables


    override fun name(): OperationName = OPERATION_NAME


    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }


    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = t_2.b(source, this, scalarTypeAdapters)

    /**
     * Converts the ByteString to a BufferedSource and delegates, so every parse overload ends in
     * the same parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(ByteStringBuffers.toBufferedSource(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    /**
     * Overloads without adapters use ScalarTypeAdapters.DEFAULT, so custom scalars are decoded
     * only when adapters are passed explicitly.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)


    /**
     * Defaults to autoPersistQueries = false and withQueryDocument = true, so the full document
     * text is sent; use the three-argument overload to change either.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = g_2.a(this,scalarTypeAdapters, false, true)

    override fun composeRequestBody(): ByteString = g_2.a(this, ScalarTypeAdapters.DEFAULT, false, true)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)


    companion object {
        // Sent in place of the document when persisted queries are used, so it must stay paired
        // with QUERY_DOCUMENT; editing the document without updating this id makes the two
        // disagree.
        const val OPERATION_ID = "f43b17cb3f0c19148703aafb59be88f12a4990863f3f0e6160a868f509377549"
        // The query declares orderBy, targetType and sourcePage without "!", which is why only
        // those three are Input-wrapped in the constructor; adding or renaming a variable here
        // needs matching changes in the constructor, marshaller() and valueMap().
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
"query android_salePage_extra(\$shopId: Int!, \$salePageId: String!, \$source: SalePageSourceType!, \$orderBy: String, \$layoutCode: String!, \$templateCode: String!, \$targetType: String, \$supportVersion: Int!, \$sourcePage: PromotionSourcePageType) {\n  salePage(shopId: \$shopId, salePageId: \$salePageId, source: \$source, orderBy: \$orderBy, supportVersion: \$supportVersion, sourcePage: \$sourcePage) {\n    __typename\n    mainInfo {\n      __typename\n      installmentList {\n        __typename\n        hasInterest\n        bankList\n        displayName\n      }\n      isShowSoldQty\n      soldQty\n      isShowStockQty\n      isShowTelriNexList\n      telriNexListUri {\n        __typename\n        path\n      }\n      isDisplayExcludeECouponDiscount\n      promotions {\n        __typename\n        promotionId\n        name\n        isPromotionEngine\n        typeDef\n        targetRegionTypeDef\n        discountTypeDef\n        startDateTime\n        endDateTime\n        salePagePromotionLabel\n        promotionTargetMemberTierList {\n          __typename\n          promotionTargetMemberTierId\n          crmShopMemberCardName\n          isPromotionEngine\n        }\n      }\n      eCoupons {\n        __typename\n        eCouponWording\n        typeDef\n        startDateTime\n        endDateTime\n        id\n        name\n        discountTypeDef\n      }\n      freeShippingTypeTag {\n        __typename\n        hasFreeShippingTypeTag\n        bestFreeShippingTypeTag\n      }\n      purchaseExtraAmountThresholdV2\n      isPurchaseExtra\n      salePageKindDef\n      canOverseaShipping\n      isAPPOnlyPromotion\n      isEnableBookingPickupDate\n      prepareDays\n      availablePickupStartDateTime\n      availablePickupEndDateTime\n      locationId\n      serviceType\n      promotionSkuPrices {\n        __typename\n        endDateTime\n        label\n        memberCollectionId\n        promotionEngineId\n        skuPrices {\n          __typename\n          price\n          skuId\n        }\n        startDateTime\n      }\n    }\n    subInfo {\n      __typename\n      moreInfo {\n        __typename\n        salePageId\n        saleProductId\n        saleProductTitle\n        saleProductDescContent\n      }\n      moreInfoVideo {\n        __typename\n        videoUrl\n      }\n      notKeyPropertyList {\n        __typename\n        title\n        contentList\n      }\n    }\n    hotList {\n      __typename\n      data {\n        __typename\n        salePageId\n        title\n        picUrl\n        price\n        suggestPrice\n        priceDisplayType\n        pairsPrice\n        pairsPoints\n        displayTags {\n          __typename\n          ... DisplayTag\n        }\n      }\n      count\n    }\n    layoutTemplate(layoutCode: \$layoutCode, templateCode:\$templateCode, targetType: \$targetType) {\n      __typename\n      title\n    }\n    salePageReviewPreview {\n      __typename\n      isEnable\n      averageStarLevel\n      totalReviewQty\n      reviews {\n        __typename\n        userName\n        dateTime\n        starLevel\n        skuName\n        content\n      }\n    }\n    regularSalePageSetting {\n      __typename\n      deliverPeriodList\n      maxDeliverCount\n      regularOrderProvider\n      salePageOption\n    }\n    salePageWelneRex {\n      __typename\n      salePageId\n      majorShopCategory {\n        __typename\n        categoryId\n        categoryName\n      }\n      mirrorShopCategoryList {\n        __typename\n        categoryId\n        categoryName\n      }\n    }\n    salePageRelatedProductBrand {\n      __typename\n      productBrandTags {\n        __typename\n        tagKey\n        name\n      }\n    }\n    salePageListingAdditionalInfo {\n      __typename\n      isLoyaltyPointExcluded\n      specChartData {\n        __typename\n        title\n        specChartId\n        specChartVersion\n      }\n    }\n  }\n}\nfragment DisplayTag on DisplayTagGroup {\n  __typename\n  group\n  keys {\n    __typename\n    id\n    startTime\n    endTime\n    picUrl {\n      __typename\n      ratioOneToOne\n    }\n  }\n}")
        val OPERATION_NAME: OperationName = object : OperationName {
            // Must equal the operation name written in QUERY_DOCUMENT.
            override fun name(): String  = "android_salePage_extra"
        }
    }

    /**
     * The sale page object the query selects: each part of the product page's extra data.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val mainInfo: MainInfo?,
        val subInfo: SubInfo?,
        val hotList: HotList?,
        val layoutTemplate: LayoutTemplate?,
        val salePageReviewPreview: SalePageReviewPreview?,
        val regularSalePageSetting: RegularSalePageSetting?,
        val salePageWelneRex: SalePageWelneRex?,
        val salePageRelatedProductBrand: SalePageRelatedProductBrand?,
        val salePageListingAdditionalInfo: SalePageListingAdditionalInfo?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@SalePage.mainInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@SalePage.subInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@SalePage.hotList?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], this@SalePage.layoutTemplate?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], this@SalePage.salePageReviewPreview?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], this@SalePage.regularSalePageSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[7], this@SalePage.salePageWelneRex?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[8], this@SalePage.salePageRelatedProductBrand?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[9], this@SalePage.salePageListingAdditionalInfo?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mainInfo", "mainInfo", null, true, null),
                ResponseField.forObject("subInfo", "subInfo", null, true, null),
                ResponseField.forObject("hotList", "hotList", null, true, null),
                ResponseField.forObject("layoutTemplate", "layoutTemplate", mapOf<String, Any>("layoutCode" to mapOf<String, Any>("kind" to "Variable", "variableName" to "layoutCode"), "templateCode" to mapOf<String, Any>("kind" to "Variable", "variableName" to "templateCode"), "targetType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "targetType")), true, null),
                ResponseField.forObject("salePageReviewPreview", "salePageReviewPreview", null, true, null),
                ResponseField.forObject("regularSalePageSetting", "regularSalePageSetting", null, true, null),
                ResponseField.forObject("salePageWelneRex", "salePageWelneRex", null, true, null),
                ResponseField.forObject("salePageRelatedProductBrand", "salePageRelatedProductBrand", null, true, null),
                ResponseField.forObject("salePageListingAdditionalInfo", "salePageListingAdditionalInfo", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SalePage = reader.run {
                SalePage(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    mainInfo = readObject<MainInfo>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> MainInfo.invoke(reader) },
                    subInfo = readObject<SubInfo>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> SubInfo.invoke(reader) },
                    hotList = readObject<HotList>(RESPONSE_FIELDS[3]) { reader: ResponseReader -> HotList.invoke(reader) },
                    layoutTemplate = readObject<LayoutTemplate>(RESPONSE_FIELDS[4]) { reader: ResponseReader -> LayoutTemplate.invoke(reader) },
                    salePageReviewPreview = readObject<SalePageReviewPreview>(RESPONSE_FIELDS[5]) { reader: ResponseReader -> SalePageReviewPreview.invoke(reader) },
                    regularSalePageSetting = readObject<RegularSalePageSetting>(RESPONSE_FIELDS[6]) { reader: ResponseReader -> RegularSalePageSetting.invoke(reader) },
                    salePageWelneRex = readObject<SalePageWelneRex>(RESPONSE_FIELDS[7]) { reader: ResponseReader -> SalePageWelneRex.invoke(reader) },
                    salePageRelatedProductBrand = readObject<SalePageRelatedProductBrand>(RESPONSE_FIELDS[8]) { reader: ResponseReader -> SalePageRelatedProductBrand.invoke(reader) },
                    salePageListingAdditionalInfo = readObject<SalePageListingAdditionalInfo>(RESPONSE_FIELDS[9]) { reader: ResponseReader -> SalePageListingAdditionalInfo.invoke(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper.invoke { reader -> SalePage(reader) }
        }
    }


    data class Data(
        val salePage: Android_salePage_extraQuery.SalePage?
    ) : m_2.a_2 {
        override fun marshaller(): d0.m_2 = d0.m_2 {
            it.e(RESPONSE_FIELDS.get(0), salePage?.marshaller())
        }

        companion object {
            fun Mapper(): l_2<Android_salePage_extraQuery.Data> = l_2 { Android_salePage_extraQuery.Data(it) }
            /**
             * The salePage field takes six arguments, each bound to a query variable of the same
             * name; only salePageId is held by this class.
             */
            private val RESPONSE_FIELDS = arrayOf(q_2(q_2.e_2.OBJECT, "salePage", "salePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source"), "orderBy" to mapOf("kind" to "Variable", "variableName" to "orderBy"), "supportVersion" to mapOf("kind" to "Variable", "variableName" to "supportVersion"), "sourcePage" to mapOf("kind" to "Variable", "variableName" to "sourcePage")), true, listOf()))

            /**
             * salePage is nullable, so a null object in the response yields Data with salePage =
             * null.
             */
            operator fun invoke(reader: d0.o_2): Android_salePage_extraQuery.Data = Data(salePage = reader.c(RESPONSE_FIELDS.get(0)) { reader ->
                Android_salePage_extraQuery.SalePage(reader)
            })
        }
    }

    data class Data1(
        val __typename: kotlin.String = "SalePageShort",
        val salePageId: kotlin.Int?,
        val title: kotlin.String?,
        val picUrl: kotlin.String?,
        val price: kotlin.Double?,
        val suggestPrice: kotlin.Double?,
        val priceDisplayType: PriceDisplayType?,
        val pairsPrice: kotlin.Double?,
        val pairsPoints: kotlin.Int?,
        val displayTags: List<DisplayTag?>?,
    ) {
        fun marshaller(): d0.m_2 = d0.m_2 {
            it.h(RESPONSE_FIELDS.get(0), __typename)
            it.a(RESPONSE_FIELDS.get(1), salePageId)
            it.h(RESPONSE_FIELDS.get(2), title)
            it.h(RESPONSE_FIELDS.get(3), picUrl)
            it.b(RESPONSE_FIELDS.get(4), price)
            it.b(RESPONSE_FIELDS.get(5), suggestPrice)
            // The enum is written as its rawValue string, the same form invoke reads back.
            it.h(RESPONSE_FIELDS.get(6), priceDisplayType?.rawValue)
            it.b(RESPONSE_FIELDS.get(7), pairsPrice)
            it.a(RESPONSE_FIELDS.get(8), pairsPoints)
            // A null list is written as null, and null entries inside it are written as null
            // objects, so the list length is kept.
            it.f(RESPONSE_FIELDS.get(9), displayTags) { value, listItemWriter ->
                value?.forEach { displayTagsItem ->
                    listItemWriter.writeObject(displayTagsItem?.marshaller())
                }
            }
        }

        companion object {
            fun Mapper(): l_2<Android_salePage_extraQuery.Data1> = l_2 { Android_salePage_extraQuery.Data1(it) }
            /**
             * Order matters: marshaller and invoke address fields by index, so entry 0 is
             * __typename and entry 9 is displayTags. Reordering this array without updating both
             * silently pairs values with the wrong field.
             */
            private val RESPONSE_FIELDS = arrayOf(q_2.b_2.i("__typename", "__typename", false), q_2.b_2.f("salePageId", "salePageId", true), q_2.b_2.i("title", "title", true), q_2.b_2.i("picUrl", "picUrl", true), q_2.b_2.c("price", "price"), q_2.b_2.c("suggestPrice", "suggestPrice"), q_2.b_2.d("priceDisplayType", "priceDisplayType"), q_2.b_2.c("pairsPrice", "pairsPrice"), q_2.b_2.f("pairsPoints", "pairsPoints", true), q_2.b_2.g("displayTags", "displayTags", null, true, null))

            /**
             * __typename is the only non-null read and is forced with !!, so a response missing it
             * throws here. An unrecognised priceDisplayType string goes through safeValueOf rather
             * than failing the whole read.
             */
            operator fun invoke(reader: d0.o_2): Android_salePage_extraQuery.Data1 = Data1(__typename = reader.b(RESPONSE_FIELDS.get(0))!!, salePageId = reader.f(RESPONSE_FIELDS.get(1)), title = reader.b(RESPONSE_FIELDS.get(2)), picUrl = reader.b(RESPONSE_FIELDS.get(3)), price = reader.a(RESPONSE_FIELDS.get(4)), suggestPrice = reader.a(RESPONSE_FIELDS.get(5)), priceDisplayType = reader.b(RESPONSE_FIELDS.get(6))?.let({PriceDisplayType.safeValueOf(it)}), pairsPrice = reader.a(RESPONSE_FIELDS.get(7)), pairsPoints = reader.f(RESPONSE_FIELDS.get(8)), displayTags = reader.h(RESPONSE_FIELDS.get(9)) { listItemReader ->
                listItemReader.readObject { reader ->
                    Android_salePage_extraQuery.DisplayTag(reader)
                }
            })
        }
    }

    /**
     * A typed wrapper for a DisplayTagGroup object. Its content is carried only through the
     * DisplayTag fragment.
     */
    data class DisplayTag(val __typename: String = "DisplayTagGroup", val fragments: Fragments) {

        data class Fragments(val displayTag: com.torlanix.graphql.api.fragment.DisplayTag) {

            fun marshaller(): ResponseFieldMarshaller = FragmentsMarshaller()

            companion object {
                // The !! throws if the fragment read yields null, so a response object without
                // this fragment cannot be turned into Fragments.
                operator fun invoke(reader: ResponseReader): Fragments {
                    // Reads the DisplayTag fragment from the same response object
                    return Fragments(reader.d(RESPONSE_FIELDS[0]) {
                        com.torlanix.graphql.api.fragment.DisplayTag(it)
                    }!!)
                }

                fun Mapper() = object : ResponseFieldMapper<Fragments> {
                    override fun map(reader: ResponseReader) = invoke(reader)
                }

                private val RESPONSE_FIELDS: Array<ResponseField?> = listOf(
                    ResponseField(ResponseField.Type.FRAGMENT, "__typename", "__typename", mapOf(), false, listOf())
                ).toTypedArray()
            }

            private inner class FragmentsMarshaller : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes the fragment into the same writer as the enclosing object rather than
                    // nesting it, matching how invoke reads it from the same reader.
                    writer.writeFragment(displayTag.marshaller())
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller = DisplayTagMarshaller()

        companion object {
            operator fun invoke(reader: ResponseReader): DisplayTag {
                // __typename is declared non-nullable in RESPONSE_FIELDS[0], and the !! makes a
                // missing value throw instead of falling back to the constructor default.
                return DisplayTag(reader.b(RESPONSE_FIELDS[0])!!, Fragments(reader))
            }

            fun Mapper() = object : ResponseFieldMapper<DisplayTag> {
                override fun map(reader: ResponseReader) = invoke(reader)
            }

            // The second entry stands for the fragments and is also a string field
            private val RESPONSE_FIELDS: Array<ResponseField?> = listOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", mapOf(), false, listOf()),
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", mapOf(), false, listOf()))
                    .toTypedArray()
        }

        private inner class DisplayTagMarshaller : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The __typename comes first, then the fragment fields, in the same order in which
                // invoke reads them.
                fragments.marshaller().marshal(writer)
            }
        }
    }

    /**
     * Apart from __typename, every field is nullable, matching the true flags in RESPONSE_FIELDS.
     * A coupon with only a typename is therefore valid.
     */
    data class ECoupon(
        val __typename: String = "ECoupon",
        val eCouponWording: String?,
        val typeDef: String?,
        val startDateTime: Timestamp?,
        val endDateTime: Timestamp?,
        val id: Int?,
        val name: String?,
        val discountTypeDef: String?
    ) {

        fun marshaller(): ResponseFieldMarshaller = ECouponMarshaller()

        companion object {
            operator fun invoke(reader: ResponseReader): ECoupon {
                // The arguments follow the order of RESPONSE_FIELDS by index. Reordering either
                // one without the other sends values into the wrong properties.
                return ECoupon(
                        reader.b(RESPONSE_FIELDS[0])!!,
                        reader.b(RESPONSE_FIELDS[1]),
                        reader.b(RESPONSE_FIELDS[2]),
                        reader.readCustomType<Timestamp>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                        reader.readCustomType<Timestamp>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                        reader.f(RESPONSE_FIELDS[5]),
                        reader.b(RESPONSE_FIELDS[6]),
                        reader.b(RESPONSE_FIELDS[7])
                )
            }

            fun Mapper() = object : ResponseFieldMapper<ECoupon> {
                override fun map(reader: ResponseReader) = invoke(reader)
            }

            // Indexes 3 and 4 must stay CustomTypeField entries, because both invoke and the
            // marshaller cast them and would throw ClassCastException otherwise.
            private val RESPONSE_FIELDS: Array<ResponseField?> = listOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", mapOf(), false, listOf()),
                    ResponseField(ResponseField.Type.STRING, "eCouponWording", "eCouponWording", mapOf(), true, listOf()),
                    ResponseField(ResponseField.Type.STRING, "typeDef", "typeDef", mapOf(), true, listOf()),
                    ResponseField.b(CustomType.TIMESTAMP, "startDateTime", "startDateTime"),
                    ResponseField.b(CustomType.TIMESTAMP, "endDateTime", "endDateTime"),
                    ResponseField(ResponseField.Type.INT, "id", "id", mapOf(), true, listOf()),
                    ResponseField(ResponseField.Type.STRING, "name", "name", mapOf(), true, listOf()),
                    ResponseField(ResponseField.Type.STRING, "discountTypeDef", "discountTypeDef", mapOf(), true, listOf()))
                    .toTypedArray()
        }

        private inner class ECouponMarshaller : ResponseFieldMarshaller {
            /**
             * Each write uses the same index as its read in invoke. Null values are passed through
             * for the nullable fields.
             */
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], eCouponWording)
                writer.writeString(RESPONSE_FIELDS[2], typeDef)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, startDateTime)
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, endDateTime)
                writer.writeInt(RESPONSE_FIELDS[5], id)
                writer.writeString(RESPONSE_FIELDS[6], name)
                writer.writeString(RESPONSE_FIELDS[7], discountTypeDef)
            }
        }
    }

    /**
     * The typename default only applies when the tag is built by hand; invoke() always passes the
     * value read from the response.
     */
    data class FreeShippingTypeTag(
        val __typename: String = "FreeShippingTypeTag",
        val hasFreeShippingTypeTag: Boolean?,
        val bestFreeShippingTypeTag: String?
    ) {
        /**
         * Writes the fields in the same order and at the same indices that invoke() reads them, so
         * a written tag can be read back unchanged.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], hasFreeShippingTypeTag)
            writer.writeString(RESPONSE_FIELDS[2], bestFreeShippingTypeTag)
        }

        companion object {
            /**
             * Positions here are shared by marshaller() and invoke(): inserting a field in the
             * middle shifts every later index, so both must be updated together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.a("hasFreeShippingTypeTag", "hasFreeShippingTypeTag", true),
                ResponseField.i("bestFreeShippingTypeTag", "bestFreeShippingTypeTag", true)
            )

            fun Mapper(): ResponseFieldMapper<FreeShippingTypeTag> = FreeShippingTypeTagMapper()

            /**
             * Reads the fields in array order and builds the tag; only __typename is required.
             */
            operator fun invoke(reader: ResponseReader): FreeShippingTypeTag {
                // The typename is required, so a response without it fails here with a
                // NullPointerException instead of building a partial tag.
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val hasFreeShippingTypeTag = reader.readBoolean(RESPONSE_FIELDS[1])
                val bestFreeShippingTypeTag: String? = reader.readString(RESPONSE_FIELDS[2])
                return FreeShippingTypeTag(__typename, hasFreeShippingTypeTag, bestFreeShippingTypeTag)
            }
        }
    }

    data class HotList(
        val __typename: String = "SalePageHotList",
        val data: List<Data1?>?,
        val count: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list is passed through as null; within a list, a null item is written as a
            // null object rather than skipped, which keeps the item count and positions.
            writer.writeList(RESPONSE_FIELDS[1], data) { values, listItemWriter ->
                values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
            writer.writeInt(RESPONSE_FIELDS[2], count)
        }

        companion object {
            /**
             * Index 1 is the list and index 2 the count; marshaller() and invoke() both rely on
             * this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.forList("data", "data", null, true, null),
                ResponseField.f("count", "count", true)
            )

            /**
             * Each call returns a new mapper that delegates to invoke().
             */
            fun Mapper(): ResponseFieldMapper<HotList> = HotListMapper()

            operator fun invoke(reader: ResponseReader): HotList {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Each list item is read as a nested Data1 object; the list itself, and any item
                // in it, may come back null.
                val data = reader.readList<Data1>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Data1> { objectReader -> Data1(objectReader) }
                }
                val count = reader.readInt(RESPONSE_FIELDS[2])
                return HotList(__typename, data, count)
            }
        }
    }

    data class InstallmentList(
        val __typename: String = "InstallmentShopInstallmentList",
        val hasInterest: Boolean?,
        val bankList: List<String?>?,
        val displayName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], hasInterest)
            // Bank names are written one string per item, and null entries are written as nulls,
            // so the list keeps its length.
            writer.writeList(RESPONSE_FIELDS[2], bankList) { values, listItemWriter ->
                values?.forEach { value -> listItemWriter.writeString(value) }
            }
            writer.writeString(RESPONSE_FIELDS[3], displayName)
        }

        companion object {
            /**
             * The order is __typename, hasInterest, bankList, displayName; the reader and writer
             * below index into it by position.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.a("hasInterest", "hasInterest", true),
                ResponseField.forList("bankList", "bankList", null, true, null),
                ResponseField.i("displayName", "displayName", true)
            )

            fun Mapper(): ResponseFieldMapper<InstallmentList> = InstallmentListMapper()

            operator fun invoke(reader: ResponseReader): InstallmentList {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val hasInterest = reader.readBoolean(RESPONSE_FIELDS[1])
                // Each list item is a plain string, not an object, so no nested reader is needed.
                val bankList = reader.readList<String>(RESPONSE_FIELDS[2]) { listItemReader ->
                    listItemReader.readString()
                }
                val displayName: String? = reader.readString(RESPONSE_FIELDS[3])
                return InstallmentList(__typename, hasInterest, bankList, displayName)
            }
        }
    }

    data class LayoutTemplate(
        val __typename: String = "LayoutTemplateData",
        val title: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>

            init {
                t0_2.d()
                val typenameField = ResponseField(
                    ResponseField.Type.STRING, "__typename", "__typename",
                    EmptyMap as Map<String, Any?>, false, EmptyList
                )
                t0_2.d()
                val titleField = ResponseField(
                    ResponseField.Type.STRING, "title", "title",
                    EmptyMap as Map<String, Any?>, true, EmptyList
                )
                // Field order in this array is the index the marshaller and reader use: 0 is
                // __typename, 1 is title.
                RESPONSE_FIELDS = arrayOf(typenameField, titleField)
            }

            fun Mapper(): ResponseFieldMapper<LayoutTemplate> = LayoutTemplateMapper()

            operator fun invoke(reader: ResponseReader): LayoutTemplate {
                // Throws NullPointerException when the response carries no __typename, since the
                // field is declared non-null.
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Title may be absent; a null is kept rather than replaced.
                val title: String? = reader.readString(RESPONSE_FIELDS[1])
                return LayoutTemplate(__typename, title)
            }
        }
    }

    data class MainInfo(
        val __typename: String = "SalePageMainInfoData",
        val installmentList: List<InstallmentList?>?,
        val isShowSoldQty: Boolean?,
        /**
         *  顯示的購買數
         */
        val soldQty: Int?,
        val isShowStockQty: Boolean?,
        val isShowTelriNexList: Boolean?,
        /**
         *  交易紀錄顯示的Uri
         */
        val telriNexListUri: TelriNexListUri?,
        /**
         *  商品價格 - 是否自動排除 ECoupon折扣
         */
        val isDisplayExcludeECouponDiscount: Boolean?,
        val promotions: List<Promotion?>?,
        val eCoupons: List<ECoupon?>?,
        val freeShippingTypeTag: FreeShippingTypeTag?,
        /**
         *  滿額贈 金額
         */
        val purchaseExtraAmountThresholdV2: Double?,
        /**
         *  是否滿額贈 活動
         */
        val isPurchaseExtra: Boolean?,
        val salePageKindDef: String?,
        /**
         *  海外商品運送狀態
         */
        val canOverseaShipping: Boolean?,
        val isAPPOnlyPromotion: Boolean?,
        /**
         *  是否支援預訂
         */
        val isEnableBookingPickupDate: Boolean?,
        /**
         *  準備天數
         */
        val prepareDays: Int?,
        /**
         *  可預約時間開始
         */
        val availablePickupStartDateTime: Timestamp?,
        /**
         *  可預約時間結束
         */
        val availablePickupEndDateTime: Timestamp?,
        val locationId: Int?,
        val serviceType: String?,
        val promotionSkuPrices: List<PromotionSkuPrice?>?
    ) {
        /**
         * Writes the fields in the same order and at the same indices as RESPONSE_FIELDS, so a
         * MainInfo read by invoke() can be written back out field for field.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.h(RESPONSE_FIELDS[0], __typename)
                // A null list is passed through as null, and a null element inside the list is
                // written as a null item rather than skipped, so element positions are kept.
                writer.f(RESPONSE_FIELDS[1], installmentList) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value?.marshaller())
                    }
                }
                writer.d(RESPONSE_FIELDS[2], isShowSoldQty)
                writer.a(RESPONSE_FIELDS[3], soldQty)
                writer.d(RESPONSE_FIELDS[4], isShowStockQty)
                writer.d(RESPONSE_FIELDS[5], isShowTelriNexList)
                writer.e(RESPONSE_FIELDS[6], telriNexListUri?.marshaller())
                writer.d(RESPONSE_FIELDS[7], isDisplayExcludeECouponDiscount)
                writer.f(RESPONSE_FIELDS[8], promotions) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value?.marshaller())
                    }
                }
                writer.f(RESPONSE_FIELDS[9], eCoupons) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value?.marshaller())
                    }
                }
                writer.e(RESPONSE_FIELDS[10], freeShippingTypeTag?.marshaller())
                writer.b(RESPONSE_FIELDS[11], purchaseExtraAmountThresholdV2)
                writer.d(RESPONSE_FIELDS[12], isPurchaseExtra)
                writer.h(RESPONSE_FIELDS[13], salePageKindDef)
                writer.d(RESPONSE_FIELDS[14], canOverseaShipping)
                writer.d(RESPONSE_FIELDS[15], isAPPOnlyPromotion)
                writer.d(RESPONSE_FIELDS[16], isEnableBookingPickupDate)
                writer.a(RESPONSE_FIELDS[17], prepareDays)
                // The date-time fields are custom scalars, so they must be cast to CustomTypeField
                // for the writer to apply the Timestamp adapter; the cast only holds while entries
                // 18 and 19 stay custom-type fields.
                writer.g(RESPONSE_FIELDS[18] as ResponseField.CustomTypeField,
                    availablePickupStartDateTime)
                writer.g(RESPONSE_FIELDS[19] as ResponseField.CustomTypeField, availablePickupEndDateTime)
                writer.a(RESPONSE_FIELDS[20], locationId)
                writer.h(RESPONSE_FIELDS[21], serviceType)
                writer.f(RESPONSE_FIELDS[22], promotionSkuPrices) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.b(value?.marshaller())
                    }
                }
            }

        /**
         * Lists every property by name so logged responses show all fields, including the nested
         * lists.
         */
        override fun toString(): String {
            return "MainInfo(__typename=$__typename, installmentList=$installmentList, " +
                    "isShowSoldQty=$isShowSoldQty, soldQty=$soldQty, isShowStockQty=$isShowStockQty, " +
                    "isShowTelriNexList=$isShowTelriNexList, telriNexListUri=$telriNexListUri, " +
                    "isDisplayExcludeECouponDiscount=$isDisplayExcludeECouponDiscount, " +
                    "promotions=$promotions, eCoupons=$eCoupons, freeShippingTypeTag=$freeShippingTypeTag, " +
                    "purchaseExtraAmountThresholdV2=$purchaseExtraAmountThresholdV2, " +
                    "isPurchaseExtra=$isPurchaseExtra, salePageKindDef=$salePageKindDef, " +
                    "canOverseaShipping=$canOverseaShipping, isAPPOnlyPromotion=$isAPPOnlyPromotion, " +
                    "isEnableBookingPickupDate=$isEnableBookingPickupDate, prepareDays=$prepareDays, " +
                    "availablePickupStartDateTime=$availablePickupStartDateTime, " +
                    "availablePickupEndDateTime=$availablePickupEndDateTime, locationId=$locationId, " +
                    "serviceType=$serviceType, promotionSkuPrices=$promotionSkuPrices)"
        }

        companion object {
            /**
             * Each entry's position is the index used by both marshaller() and invoke(), so
             * inserting, removing or reordering a field here means renumbering every
             * RESPONSE_FIELDS[n] in both places, or values will be read into and written from the
             * wrong properties.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.b_2.i("__typename", "__typename",
                        false), ResponseField.b_2.g("installmentList",
                        "installmentList",
                       true),
                        ResponseField.b_2.d("isShowSoldQty", "isShowSoldQty",
                       true),
                        ResponseField.b_2.f("soldQty", "soldQty", true),
                        ResponseField.b_2.d("isShowStockQty", "isShowStockQty",
                        true), ResponseField.b_2.d("isShowTelriNexList",
                        "isShowTelriNexList", true), ResponseField.b_2.h("telriNexListUri",
                        "telriNexListUri", true), ResponseField.b_2.d("isDisplayExcludeECouponDiscount",
                        "isDisplayExcludeECouponDiscount", true),
                        ResponseField.b_2.g("promotions", "promotions", true),
                        ResponseField.b_2.g("eCoupons", "eCoupons", true),
                        ResponseField.b_2.h("freeShippingTypeTag", "freeShippingTypeTag", true),
                        ResponseField.b_2.a("purchaseExtraAmountThresholdV2",
                        "purchaseExtraAmountThresholdV2", true), ResponseField.b_2.d("isPurchaseExtra",
                        "isPurchaseExtra", true), ResponseField.b_2.i("salePageKindDef",
                        "salePageKindDef", true), ResponseField.b_2.d("canOverseaShipping",
                        "canOverseaShipping", true), ResponseField.b_2.d("isAPPOnlyPromotion",
                        "isAPPOnlyPromotion", true), ResponseField.b_2.d("isEnableBookingPickupDate",
                        "isEnableBookingPickupDate", true), ResponseField.b_2.f("prepareDays",
                        "prepareDays", true), ResponseField.b_2.e("availablePickupStartDateTime",
                        "availablePickupStartDateTime", "AvailablePickupStartDateTime", true, null),
                        ResponseField.b_2.e("availablePickupEndDateTime", "availablePickupEndDateTime",
                        "AvailablePickupEndDateTime", true, null),
                        ResponseField.b_2.f("locationId", "locationId", true),
                        ResponseField.b_2.i("serviceType", "serviceType", true),
                        ResponseField.b_2.g("promotionSkuPrices", "promotionSkuPrices", true))

            fun Mapper(): ResponseFieldMapper<MainInfo> = ResponseFieldMapper { invoke(it) }

            /**
             * Builds a MainInfo from one response object; every field except __typename may come
             * back null, and list elements may also be null.
             */
            operator fun invoke(reader: ResponseReader): MainInfo {
                // __typename is declared non-nullable in RESPONSE_FIELDS, so a response without it
                // throws here instead of building a MainInfo with a null type name.
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val installmentList = reader.h(RESPONSE_FIELDS[1]) { reader ->
                    reader.b { reader ->
                        InstallmentList(reader)
                    }
                }
                val isShowSoldQty = reader.e(RESPONSE_FIELDS[2])
                val soldQty = reader.f(RESPONSE_FIELDS[3])
                val isShowStockQty = reader.e(RESPONSE_FIELDS[4])
                val isShowTelriNexList = reader.e(RESPONSE_FIELDS[5])
                val telriNexListUri = reader.c(RESPONSE_FIELDS[6]) { reader ->
                    TelriNexListUri(reader)
                }
                val isDisplayExcludeECouponDiscount = reader.e(RESPONSE_FIELDS[7])
                val promotions = reader.h(RESPONSE_FIELDS[8]) { reader ->
                    reader.b { reader ->
                        Promotion(reader)
                    }
                }
                val eCoupons = reader.h(RESPONSE_FIELDS[9]) { reader ->
                    reader.b { reader ->
                        ECoupon(reader)
                    }
                }
                val freeShippingTypeTag = reader.c(RESPONSE_FIELDS[10]) { reader ->
                    FreeShippingTypeTag(reader)
                }
                val purchaseExtraAmountThresholdV2 = reader.a(RESPONSE_FIELDS[11])
                val isPurchaseExtra = reader.e(RESPONSE_FIELDS[12])
                val salePageKindDef = reader.b(RESPONSE_FIELDS[13])
                val canOverseaShipping = reader.e(RESPONSE_FIELDS[14])
                val isAPPOnlyPromotion = reader.e(RESPONSE_FIELDS[15])
                val isEnableBookingPickupDate = reader.e(RESPONSE_FIELDS[16])
                val prepareDays = reader.f(RESPONSE_FIELDS[17])
                // The Timestamp type argument must match the scalar type registered for these
                // custom fields, or reading them fails.
                val availablePickupStartDateTime =
                    reader.g<Timestamp>(RESPONSE_FIELDS[18] as ResponseField.CustomTypeField)
                val availablePickupEndDateTime =
                    reader.g<Timestamp>(RESPONSE_FIELDS[19] as ResponseField.CustomTypeField)
                val locationId = reader.f(RESPONSE_FIELDS[20])
                val serviceType = reader.b(RESPONSE_FIELDS[21])
                val promotionSkuPrices = reader.h(RESPONSE_FIELDS[22]) { reader ->
                    reader.b { reader ->
                        PromotionSkuPrice(reader)
                    }
                }
                // Arguments are passed by position, so this order must follow the constructor's
                // parameter order, not the RESPONSE_FIELDS order, if the two ever diverge.
                return MainInfo(__typename, installmentList, isShowSoldQty,
                        soldQty, isShowStockQty, isShowTelriNexList, telriNexListUri, isDisplayExcludeECouponDiscount,
                        promotions, eCoupons, freeShippingTypeTag, purchaseExtraAmountThresholdV2,
                        isPurchaseExtra, salePageKindDef, canOverseaShipping, isAPPOnlyPromotion,
                        isEnableBookingPickupDate, prepareDays, availablePickupStartDateTime,
                        availablePickupEndDateTime, locationId, serviceType, promotionSkuPrices
                        )
            }
        }
    }

    /**
     * The default __typename is only used when a MajorShopCategory is built directly; one read
     * from a response always takes the server's value.
     */
    data class MajorShopCategory(
        val __typename: String = "WelneRex",
        val categoryId: Int?,
        val categoryName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.h(RESPONSE_FIELDS[0], __typename)
                writer.a(RESPONSE_FIELDS[1], categoryId)
                writer.h(RESPONSE_FIELDS[2], categoryName)
            }

        override fun toString(): String {
            return "MajorShopCategory(__typename=$__typename, categoryId=$categoryId, " +
                    "categoryName=$categoryName)"
        }

        /**
         * Compares __typename as well as the data, so two categories with the same id and name but
         * different type names are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MajorShopCategory) return false
            val __typename = this.__typename
            if (__typename != other.__typename) return false
            val categoryId = this.categoryId
            if (categoryId != other.categoryId) return false
            val categoryName = this.categoryName
            if (categoryName != other.categoryName) return false
            return true
        }

        /**
         * Uses the usual 31 multiplier, with null fields counting as 0, so that objects equal
         * under equals() always have the same hash.
         */
        override fun hashCode(): Int {
            var __typename = this.__typename
            var result = __typename.hashCode()
            result = result * 31 + (categoryId?.hashCode() ?: 0)
            result = result * 31 + (categoryName?.hashCode() ?: 0)
            return result
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.b_2.i("__typename", "__typename",
                        false), ResponseField.b_2.f("categoryId", "categoryId", true),
                        ResponseField.b_2.i("categoryName", "categoryName", true))

            fun Mapper(): ResponseFieldMapper<MajorShopCategory> = ResponseFieldMapper { invoke(it) }

            /**
             * categoryId and categoryName may both be null; only a missing __typename makes this
             * throw.
             */
            operator fun invoke(reader: ResponseReader): MajorShopCategory {
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val categoryId = reader.f(RESPONSE_FIELDS[1])
                val categoryName = reader.b(RESPONSE_FIELDS[2])
                return MajorShopCategory(__typename, categoryId, categoryName)
            }
        }
    }

    /**
     * Parsed from and written back to the mirrorShopCategoryList selection. The default __typename
     * is used only when the class is built by hand, because invoke always passes the value read
     * from the response.
     */
    data class MirrorShopCategoryList(
        val __typename: String = "WelneRex",
        val categoryId: Int?,
        val categoryName: String?
    ) {

        companion object {

            /**
             * The order of this array is a contract: invoke reads and marshaller writes by index
             * 0, 1, 2. Inserting or reordering an entry without updating both shifts every later
             * field onto the wrong name.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField.i(
                    "__typename",
                    "__typename",
                    false
                ),
                ResponseField.f(
                    "categoryId",
                    "categoryId",
                    true
                ),
                ResponseField.i(
                    "categoryName",
                    "categoryName",
                    true
                )
            )

            operator fun invoke(reader:ResponseReader): MirrorShopCategoryList {
                // The double-bang makes a missing __typename throw instead of producing an object.
                // Every other field here is nullable and comes back as null when absent.
                val __typename =
                    reader.readString(MirrorShopCategoryList.RESPONSE_FIELDS[0])!!
                val categoryId = reader.readInt(MirrorShopCategoryList.RESPONSE_FIELDS[1])
                val categoryName = reader.readString(MirrorShopCategoryList.RESPONSE_FIELDS[2])

                return MirrorShopCategoryList(
                    __typename = __typename,
                    categoryId = categoryId,
                    categoryName = categoryName
                )
            }

            /**
             * Each call returns a new mapper that delegates to invoke, so parsing rules live in
             * one place.
             */
            fun Mapper(): ResponseFieldMapper<MirrorShopCategoryList> {
                return ResponseFieldMapper<MirrorShopCategoryList> {
                    invoke(it)
                }
            }
        }

        /**
         * Writes fields in the same index order that invoke reads them, so a read-then-write round
         * trip keeps nulls as nulls.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], this@MirrorShopCategoryList.__typename)
                it.writeInt(RESPONSE_FIELDS[1], this@MirrorShopCategoryList.categoryId)
                it.writeString(RESPONSE_FIELDS[2], this@MirrorShopCategoryList.categoryName)
            }
        }
    }

    /**
     * The moreInfo selection, with its four fields selected directly in the query rather than
     * through a fragment.
     */
    data class MoreInfo(
        val __typename: String = "SalePageMoreInfo",
        val salePageId: String?,
        val saleProductId: Int?,
        val saleProductTitle: String?,
        val saleProductDescContent: String?
    ) {

        companion object {

            /**
             * invoke and marshaller use indices 0 to 4 in this array. Any new field must be
             * appended, or every index after it must be updated in both places.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField.i(
                    "__typename",
                    "__typename",
                    false
                ),
                ResponseField.i(
                    "salePageId",
                    "salePageId",
                    true
                ),
                ResponseField.f(
                    "saleProductId",
                    "saleProductId",
                    true
                ),
                ResponseField.i(
                    "saleProductTitle",
                    "saleProductTitle",
                    true
                ),
                ResponseField.i(
                    "saleProductDescContent",
                    "saleProductDescContent",
                    true
                )
            )

            operator fun invoke(reader:ResponseReader): MoreInfo {
                // This throws if the response lacks __typename. The other four fields accept null.
                val __typename = reader.readString(MoreInfo.RESPONSE_FIELDS[0])!!
                val salePageId = reader.readString(MoreInfo.RESPONSE_FIELDS[1])
                val saleProductId = reader.readInt(MoreInfo.RESPONSE_FIELDS[2])
                val saleProductTitle = reader.readString(MoreInfo.RESPONSE_FIELDS[3])
                val saleProductDescContent = reader.readString(MoreInfo.RESPONSE_FIELDS[4])

                return MoreInfo(
                    __typename = __typename,
                    salePageId = salePageId,
                    saleProductId = saleProductId,
                    saleProductTitle = saleProductTitle,
                    saleProductDescContent = saleProductDescContent
                )
            }

            fun Mapper(): ResponseFieldMapper<MoreInfo> {
                return ResponseFieldMapper<MoreInfo> {
                    invoke(it)
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], this@MoreInfo.__typename)
                it.writeString(RESPONSE_FIELDS[1], this@MoreInfo.salePageId)
                it.writeInt(RESPONSE_FIELDS[2], this@MoreInfo.saleProductId)
                it.writeString(RESPONSE_FIELDS[3], this@MoreInfo.saleProductTitle)
                it.writeString(RESPONSE_FIELDS[4], this@MoreInfo.saleProductDescContent)
            }
        }
    }

    data class MoreInfoVideo(
        val __typename: String = "MoreInfoVideo",
        val videoUrl: String?
    ) {

        companion object {

            /**
             * These fields are built with the full ResponseField constructor: no arguments, no
             * conditions, and only videoUrl nullable.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField(
                    ResponseField.Type.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()),
                ResponseField(
                    ResponseField.Type.STRING,
                    "videoUrl",
                    "videoUrl",
                    emptyMap(),
                    true,
                    emptyList())
            )

            operator fun invoke(reader:ResponseReader): MoreInfoVideo {
                // This throws when __typename is absent. A null videoUrl is kept as null.
                val __typename = reader.readString(MoreInfoVideo.RESPONSE_FIELDS[0])!!
                val videoUrl = reader.readString(MoreInfoVideo.RESPONSE_FIELDS[1])

                return MoreInfoVideo(
                    __typename = __typename,
                    videoUrl = videoUrl
                )
            }

            fun Mapper(): ResponseFieldMapper<MoreInfoVideo> {
                return ResponseFieldMapper<MoreInfoVideo> {
                    invoke(it)
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], this@MoreInfoVideo.__typename)
                it.writeString(RESPONSE_FIELDS[1], this@MoreInfoVideo.videoUrl)
            }
        }
    }

    /**
     * Holds the NotKeyPropertyList fragment fields. contentList can be null as a whole and can
     * also contain null items.
     */
    data class NotKeyPropertyList(
        val __typename: String = "SalePageNotKeyProperty",
        val title: String?,
        val contentList: List<String?>?
    ) {

        companion object {

            /**
             * Index 2 is the list field. invoke and marshaller depend on this position as well as
             * on the names matching the fragment selection in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField.i(
                    "__typename",
                    "__typename",
                    false
                ),
                ResponseField.i(
                    "title",
                    "title",
                    true
                ),
                ResponseField.forList(
                    "contentList",
                    "contentList",
                    null,
                    true,
                    null
                )
            )

            operator fun invoke(reader:ResponseReader): NotKeyPropertyList {
                val __typename =
                    reader.readString(NotKeyPropertyList.RESPONSE_FIELDS[0])!!
                val title = reader.readString(NotKeyPropertyList.RESPONSE_FIELDS[1])
                // The list reader is called once per element, so null entries inside contentList
                // stay as null items and a null contentList stays null rather than becoming an
                // empty list.
                val contentList = reader.readList(NotKeyPropertyList.RESPONSE_FIELDS[2],
                    ResponseReader.ListReader { reader ->
                        reader.readString()
                    }
                )

                return NotKeyPropertyList(
                    __typename = __typename,
                    title = title,
                    contentList = contentList
                )
            }

            fun Mapper(): ResponseFieldMapper<NotKeyPropertyList> {
                return ResponseFieldMapper<NotKeyPropertyList> {
                    invoke(it)
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], this@NotKeyPropertyList.__typename)
                it.writeString(RESPONSE_FIELDS[1], this@NotKeyPropertyList.title)
                it.writeList(RESPONSE_FIELDS[2], this@NotKeyPropertyList.contentList,
                    fun(value: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                        // A null list makes forEach do nothing, so no items are written. Each
                        // non-null list writes its items in order, null items included.
                        value?.forEach { listItemWriter.writeString(it) }
                    })
            }
        }
    }

    /**
     * The __typename default only applies when built directly; invoke() always passes the value
     * read from the response.
     */
    public data class ProductBrandTag(
        public val __typename: String = "RelatedProductBrandTag",
        public val tagKey: String?,
        public val name: String?,
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.h(RESPONSE_FIELDS[0], __typename)
                writer.h(RESPONSE_FIELDS[1], tagKey)
                writer.h(RESPONSE_FIELDS[2], name)
            }
        }

        override fun toString(): String {
            return "ProductBrandTag(__typename=$__typename, tagKey=$tagKey, name=$name)"
        }

        public companion object {
            /**
             * Index order must match the writer calls in marshaller() and the reads in invoke();
             * inserting a field shifts every index that follows.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.i("tagKey", "tagKey", true),
                ResponseField.i("name", "name", true),
            )

            public fun Mapper(): ResponseFieldMapper<ProductBrandTag> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            public operator fun invoke(reader: ResponseReader): ProductBrandTag {
                // __typename is declared non-nullable in RESPONSE_FIELDS[0], so a response missing
                // it throws here instead of building a partial tag.
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val tagKey = reader.b(RESPONSE_FIELDS[1])
                val name = reader.b(RESPONSE_FIELDS[2])
                return ProductBrandTag(__typename, tagKey, name)
            }
        }
    }

    public data class Promotion(
        public val __typename: String = "PromotionListResult",
        public val promotionId: Int?,
        public val name: String?,
        public val isPromotionEngine: Boolean?,
        public val typeDef: String?,
        public val targetRegionTypeDef: String?,
        public val discountTypeDef: String?,
        public val startDateTime: Timestamp?,
        public val endDateTime: Timestamp?,
        public val salePagePromotionLabel: String?,
        public val promotionTargetMemberTierList: List<PromotionTargetMemberTierList?>?,
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.h(RESPONSE_FIELDS[0], __typename)
                writer.a(RESPONSE_FIELDS[1], promotionId)
                writer.h(RESPONSE_FIELDS[2], name)
                writer.d(RESPONSE_FIELDS[3], isPromotionEngine)
                writer.h(RESPONSE_FIELDS[4], typeDef)
                writer.h(RESPONSE_FIELDS[5], targetRegionTypeDef)
                writer.h(RESPONSE_FIELDS[6], discountTypeDef)
                // The cast relies on RESPONSE_FIELDS[7] being built with ResponseField.b and
                // CustomType.TIMESTAMP; any other kind at that index throws ClassCastException.
                writer.g(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, startDateTime)
                writer.g(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, endDateTime)
                writer.h(RESPONSE_FIELDS[9], salePagePromotionLabel)
                // A null list is passed through as a null field, and a null element writes a null
                // object so list positions are kept.
                writer.f(RESPONSE_FIELDS[10], promotionTargetMemberTierList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        override fun toString(): String {
            return "Promotion(__typename=$__typename, promotionId=$promotionId, name=$name, isPromotionEngine=$isPromotionEngine, typeDef=$typeDef, targetRegionTypeDef=$targetRegionTypeDef, discountTypeDef=$discountTypeDef, startDateTime=$startDateTime, endDateTime=$endDateTime, salePagePromotionLabel=$salePagePromotionLabel, promotionTargetMemberTierList=$promotionTargetMemberTierList)"
        }

        public companion object {
            /**
             * Reads, writes and this array share positions, so a field's ResponseField kind and
             * the reader or writer method called for it must be changed together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.f("promotionId", "promotionId", true),
                ResponseField.i("name", "name", true),
                ResponseField.a("isPromotionEngine", "isPromotionEngine", true),
                ResponseField.i("typeDef", "typeDef", true),
                ResponseField.i("targetRegionTypeDef", "targetRegionTypeDef", true),
                ResponseField.i("discountTypeDef", "discountTypeDef", true),
                ResponseField.b(CustomType.TIMESTAMP, "startDateTime", "startDateTime"),
                ResponseField.b(CustomType.TIMESTAMP, "endDateTime", "endDateTime"),
                ResponseField.i("salePagePromotionLabel", "salePagePromotionLabel", true),
                ResponseField.g("promotionTargetMemberTierList", "promotionTargetMemberTierList", null, true, null),
            )

            public fun Mapper(): ResponseFieldMapper<Promotion> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            public operator fun invoke(reader: ResponseReader): Promotion {
                // Only __typename is forced non-null; every other promotion field, including both
                // timestamps, may be absent.
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val promotionId = reader.f(RESPONSE_FIELDS[1])
                val name = reader.b(RESPONSE_FIELDS[2])
                val isPromotionEngine = reader.e(RESPONSE_FIELDS[3])
                val typeDef = reader.b(RESPONSE_FIELDS[4])
                val targetRegionTypeDef = reader.b(RESPONSE_FIELDS[5])
                val discountTypeDef = reader.b(RESPONSE_FIELDS[6])
                // The custom field is read untyped and cast to Timestamp?, so the adapter
                // registered for CustomType.TIMESTAMP has to produce Timestamp or null.
                val startDateTime = reader.g(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField) as Timestamp?
                val endDateTime = reader.g(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField) as Timestamp?
                val salePagePromotionLabel = reader.b(RESPONSE_FIELDS[9])
                // Each list element is parsed with PromotionTargetMemberTierList's reader invoke,
                // so its own field order governs this nested parse.
                val promotionTargetMemberTierList = reader.h(RESPONSE_FIELDS[10]) { listItemReader ->
                    listItemReader.readObject<PromotionTargetMemberTierList> { itemReader ->
                        PromotionTargetMemberTierList(itemReader)
                    }
                }
                // Argument order must follow the constructor's parameter order, since these are
                // positional and several neighbours share type String?.
                return Promotion(__typename, promotionId, name, isPromotionEngine, typeDef, targetRegionTypeDef, discountTypeDef, startDateTime, endDateTime, salePagePromotionLabel, promotionTargetMemberTierList)
            }
        }
    }

    /**
     * One price row per SKU inside a promotion; the three prices must always be present, while
     * skuId and minBurdenPrice may be absent.
     */
    data class SkuPrice(
            val __typename: String = "SkuPrice",
            /**
             * 銷售價
             */
            val salePrice: Int,
            /**
             * 實際售價
             */
            val realPrice: Int,
            val entityPrice: Int,
            val skuId: String?,
            val minBurdenPrice: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes fields in the same index order as RESPONSE_FIELDS and invoke, so adding or
            // reordering a field means changing all three together.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeInt(RESPONSE_FIELDS[1], this.salePrice)
                writer.writeInt(RESPONSE_FIELDS[2], this.realPrice)
                writer.writeInt(RESPONSE_FIELDS[3], this.entityPrice)
                writer.writeString(RESPONSE_FIELDS[4], this.skuId)
                writer.writeInt(RESPONSE_FIELDS[5], this.minBurdenPrice)
            }
        }

        companion object {
            /**
             * Index positions here are shared with marshaller and invoke; entries marked false are
             * read with !! below, so a null from the server for them throws instead of yielding a
             * row.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.b_2.i("__typename", "__typename", false),
                    ResponseField.b_2.f("salePrice", "salePrice", false),
                    ResponseField.b_2.f("realPrice", "realPrice", false),
                    ResponseField.b_2.f("entityPrice", "entityPrice", false),
                    ResponseField.b_2.i("skuId", "skuId", true),
                    ResponseField.b_2.f("minBurdenPrice", "minBurdenPrice", true))

            fun Mapper(): ResponseFieldMapper<SkuPrice> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            operator fun invoke(reader: ResponseReader): SkuPrice {
                // A null here raises NullPointerException and fails the whole response, not just
                // this row.
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val salePrice = reader.f(RESPONSE_FIELDS[1])!!
                val realPrice = reader.f(RESPONSE_FIELDS[2])!!
                val entityPrice = reader.f(RESPONSE_FIELDS[3])!!
                // skuId and minBurdenPrice stay nullable because their field entries allow null.
                val skuId = reader.b(RESPONSE_FIELDS[4])
                val minBurdenPrice = reader.f(RESPONSE_FIELDS[5])
                return SkuPrice(__typename, salePrice, realPrice, entityPrice, skuId, minBurdenPrice)
            }
        }
    }

    /**
     * A promotion price block with its optional time window, label and SKU prices; every field but
     * __typename may be null.
     */
    data class PromotionSkuPrice(
            val __typename: String = "PromotionSkuPrice",
            val endDateTime: Timestamp?,
            val label: String?,
            val memberCollectionId: String?,
            val promotionEngineId: Int?,
            /**
             * 所有skuId、價格
             */
            val skuPrices: List<SkuPrice>?,
            val startDateTime: Timestamp?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The cast relies on RESPONSE_FIELDS[1] having been built with
                // CustomType.TIMESTAMP; changing that entry to another kind makes this cast throw.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.endDateTime)
                writer.writeString(RESPONSE_FIELDS[2], this.label)
                writer.writeString(RESPONSE_FIELDS[3], this.memberCollectionId)
                writer.writeInt(RESPONSE_FIELDS[4], this.promotionEngineId)
                // A null list writes no items; each present item is written through its own
                // SkuPrice marshaller.
                writer.writeList(RESPONSE_FIELDS[5], this.skuPrices) { values, listItemWriter ->
                    values?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
                }
                writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this.startDateTime)
            }
        }

        companion object {
            /**
             * endDateTime and startDateTime are the Timestamp custom-type entries, at indexes 1
             * and 6, which both the casts and the reads depend on.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.b_2.i("__typename", "__typename", false),
                    ResponseField.b_2.b(CustomType.TIMESTAMP, "endDateTime", "endDateTime"),
                    ResponseField.b_2.i("label", "label", true),
                    ResponseField.b_2.i("memberCollectionId", "memberCollectionId", true),
                    ResponseField.b_2.f("promotionEngineId", "promotionEngineId", true),
                    ResponseField.b_2.g("skuPrices", "skuPrices", null, true, null),
                    ResponseField.b_2.b(CustomType.TIMESTAMP, "startDateTime", "startDateTime"))

            fun Mapper(): ResponseFieldMapper<PromotionSkuPrice> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            operator fun invoke(reader: ResponseReader): PromotionSkuPrice {
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val endDateTime: Timestamp? = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val label = reader.b(RESPONSE_FIELDS[2])
                val memberCollectionId = reader.b(RESPONSE_FIELDS[3])
                val promotionEngineId = reader.f(RESPONSE_FIELDS[4])
                // Each list element is parsed as a nested SkuPrice, so a missing non-null price in
                // any element fails the whole read.
                val skuPrices = reader.h(RESPONSE_FIELDS[5]) { listItemReader ->
                    listItemReader.readObject { itemReader -> SkuPrice.invoke(itemReader) }
                }
                val startDateTime: Timestamp? = reader.readCustomType(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
                return PromotionSkuPrice(__typename, endDateTime, label, memberCollectionId, promotionEngineId,
                        skuPrices, startDateTime)
            }
        }
    }

    /**
     * The default __typename here is the GraphQL type name, not the class name; it only applies
     * when the object is built directly rather than read.
     */
    data class PromotionTargetMemberTierList(
            val __typename: String = "promotionTargetMemberTier",
            val promotionTargetMemberTierId: Int?,
            val crmShopMemberCardName: String?,
            val isPromotionEngine: Boolean?
    ) {
        /**
         * Same index contract as the other types: writer order follows RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeInt(RESPONSE_FIELDS[1], this.promotionTargetMemberTierId)
                writer.writeString(RESPONSE_FIELDS[2], this.crmShopMemberCardName)
                writer.writeBoolean(RESPONSE_FIELDS[3], this.isPromotionEngine)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.b_2.i("__typename", "__typename", false),
                    ResponseField.b_2.f("promotionTargetMemberTierId", "promotionTargetMemberTierId", true),
                    ResponseField.b_2.i("crmShopMemberCardName", "crmShopMemberCardName", true),
                    ResponseField.b_2.a("isPromotionEngine", "isPromotionEngine", true))

            fun Mapper(): ResponseFieldMapper<PromotionTargetMemberTierList> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * Only __typename is required; the tier id, card name and flag may each come back
             * null.
             */
            operator fun invoke(reader: ResponseReader): PromotionTargetMemberTierList {
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val promotionTargetMemberTierId = reader.f(RESPONSE_FIELDS[1])
                val crmShopMemberCardName = reader.b(RESPONSE_FIELDS[2])
                val isPromotionEngine = reader.e(RESPONSE_FIELDS[3])
                return PromotionTargetMemberTierList(__typename, promotionTargetMemberTierId, crmShopMemberCardName,
                        isPromotionEngine)
            }
        }
    }

  data class RegularSalePageSetting(
    public val __typename: String = "RegularSalePageSetting",
    public val deliverPeriodList: List<Int>?,
    public val maxDeliverCount: Int?,
    public val regularOrderProvider: String?,
    public val salePageOption: Int?
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        public override fun marshal(
          writer: ResponseWriter
        ) {
          writer.h(RESPONSE_FIELDS[0], __typename)
          // Null list is passed through and the callback writes nothing for it; each element is
          // written as an Int in original order.
          writer.f(RESPONSE_FIELDS[1], deliverPeriodList,
              { list, listItemWriter ->
          list?.forEach { item ->
              listItemWriter.writeInt(item)
              } })
          writer.a(RESPONSE_FIELDS[2], maxDeliverCount)
          writer.h(RESPONSE_FIELDS[3], regularOrderProvider)
          writer.a(RESPONSE_FIELDS[4], salePageOption)
        }
      }
    }

    companion object {
      /**
       * Reader and marshaller address fields by index, so this order must match the constructor
       * order used in invoke and marshal; inserting a field means renumbering every access.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", false), ResponseField.g("deliverPeriodList",
          "deliverPeriodList", null, true, null), ResponseField.f("maxDeliverCount",
          "maxDeliverCount", true), ResponseField.i("regularOrderProvider",
          "regularOrderProvider", true), ResponseField.f("salePageOption", "salePageOption",
          true))

      public fun Mapper(): ResponseFieldMapper<RegularSalePageSetting> =
          ResponseFieldMapper.invoke { invoke(it) }

      public operator fun invoke(reader: ResponseReader): RegularSalePageSetting {
        // Non-null assertion: a response without __typename throws here rather than building a
        // setting with a missing type name.
        val __typename=reader.b(RESPONSE_FIELDS[0])!!
        // Each list element is read as an Int; a null list stays null.
        val deliverPeriodList = reader.h(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readInt() }
        val maxDeliverCount=reader.f(RESPONSE_FIELDS[2])
        val regularOrderProvider=reader.b(RESPONSE_FIELDS[3])
        val salePageOption=reader.f(RESPONSE_FIELDS[4])
        return RegularSalePageSetting(__typename,deliverPeriodList,maxDeliverCount,
            regularOrderProvider,salePageOption)
      }
    }
  }

  data class Review(
    public val __typename: String = "SalePageReview",
    /**
     * User name nullable.
     */
    public val userName: String?,
    /**
     * 評論日期時間
     */
    public val dateTime: Timestamp?,
    /**
     * Star level.
     */
    public val starLevel: Double?,
    /**
     * Sku name nullable.
     */
    public val skuName: String?,
    /**
     * Review content.
     */
    public val content: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        public override fun marshal(
          writer: ResponseWriter
        ) {
          writer.h(RESPONSE_FIELDS[0], __typename)
          writer.h(RESPONSE_FIELDS[1], userName)
          // The cast is required because the writer's custom-type overload takes a
          // CustomTypeField; index 2 is the only entry built with CustomType.TIMESTAMP, so
          // reordering RESPONSE_FIELDS would make this cast fail at runtime.
          writer.g(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, dateTime)
          writer.b(RESPONSE_FIELDS[3], starLevel)
          writer.h(RESPONSE_FIELDS[4], skuName)
          writer.h(RESPONSE_FIELDS[5], content)
        }
      }
    }

    companion object {
      /**
       * starLevel is declared without a nullability flag, unlike the other scalar fields here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", false), ResponseField.i("userName", "userName",
          true), ResponseField.b(CustomType.TIMESTAMP, "dateTime", "dateTime"), ResponseField.c("starLevel",
          "starLevel"), ResponseField.i("skuName", "skuName", true), ResponseField.i("content",
          "content", true))

      public fun Mapper(): ResponseFieldMapper<Review> =
          ResponseFieldMapper.invoke { invoke(it) }

      public operator fun invoke(reader: ResponseReader): Review {
        val __typename=reader.b(RESPONSE_FIELDS[0])!!
        val userName=reader.b(RESPONSE_FIELDS[1])
        // The reader returns the value from the TIMESTAMP adapter untyped, so it is cast to
        // Timestamp?; the same index-2 rule as the marshaller applies.
        val dateTime=reader.g(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Timestamp?
        val starLevel=reader.a(RESPONSE_FIELDS[3])
        val skuName=reader.b(RESPONSE_FIELDS[4])
        val content=reader.b(RESPONSE_FIELDS[5])
        return Review(__typename,userName,dateTime,starLevel,skuName,content)
      }
    }
  }

    /**
     * Response model; marshaller() and invoke() are inverse operations over the same
     * RESPONSE_FIELDS, so a value written by one reads back equal through the other.
     */
    public data class SalePageListingAdditionalInfo(
        public val __typename: String = "SalePageListingAdditionalInfo",
        val isLoyaltyPointExcluded: Boolean?,

        val specChartData: SpecChartData?
    ) {
        public fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object: com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            public override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@SalePageListingAdditionalInfo.__typename)
                writer.writeBoolean(RESPONSE_FIELDS[1],
                        this@SalePageListingAdditionalInfo.isLoyaltyPointExcluded)
                // The ?. passes a null marshaller when specChartData is absent, which writes the
                // field as null rather than skipping it.
                writer.writeObject(RESPONSE_FIELDS[2], this@SalePageListingAdditionalInfo.specChartData?.marshaller())
            }
        }

        public companion object {
            /**
             * Order here is the wire contract: marshal() and invoke() address fields by index, so
             * inserting or reordering an entry shifts every later index and silently pairs values
             * with the wrong field.
             */
            private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", false),
                com.apollographql.apollo.api.ResponseField.forBoolean("isLoyaltyPointExcluded",
                        "isLoyaltyPointExcluded", true),
                com.apollographql.apollo.api.ResponseField.forObject("specChartData", "specChartData", null, true, null)
            )

            /**
             * Wraps invoke so this type can be passed wherever a ResponseFieldMapper is expected.
             */
            public fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<SalePageListingAdditionalInfo> =
                com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }

            public operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
                SalePageListingAdditionalInfo {
                // The !! holds because __typename is declared non-optional in RESPONSE_FIELDS; a
                // response missing it throws a NullPointerException instead of building a partial
                // object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val isLoyaltyPointExcluded = reader.readBoolean(RESPONSE_FIELDS[1])
                val specChartData =
                    reader.readObject<SpecChartData>(RESPONSE_FIELDS[2]) { SpecChartData(it) }
                return SalePageListingAdditionalInfo(
                    __typename = __typename,
                    isLoyaltyPointExcluded = isLoyaltyPointExcluded,
                    specChartData = specChartData
                )
            }
        }
    }

    /**
     * Every field except __typename is nullable, so callers must handle a category result with
     * nothing but its type name.
     */
    public data class SalePageWelneRex(
        public val __typename: String = "SalePageWelneRex",
        val salePageId: Int?,

        val majorShopCategory: MajorShopCategory?,

        val mirrorShopCategoryList: List<MirrorShopCategoryList>?
    ) {
        public fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object: com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            public override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@SalePageWelneRex.__typename)
                writer.writeInt(RESPONSE_FIELDS[1], this@SalePageWelneRex.salePageId)
                writer.writeObject(RESPONSE_FIELDS[2], this@SalePageWelneRex.majorShopCategory?.marshaller())
                // A null list writes null for the field, and an empty list writes an empty array,
                // so the two stay distinguishable after a round trip.
                writer.writeList(RESPONSE_FIELDS[3], this@SalePageWelneRex.mirrorShopCategoryList) {
                        value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", false),
                com.apollographql.apollo.api.ResponseField.forInt("salePageId", "salePageId", true),
                com.apollographql.apollo.api.ResponseField.forObject("majorShopCategory", "majorShopCategory", null, true,
                        null),
                com.apollographql.apollo.api.ResponseField.forList("mirrorShopCategoryList", "mirrorShopCategoryList", null,
                        true, null)
            )

            public fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<SalePageWelneRex> =
                com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }

            public operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
                SalePageWelneRex {
                // Only __typename is forced non-null; salePageId, majorShopCategory and
                // mirrorShopCategoryList stay null when absent, matching their optional flags.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val salePageId = reader.readInt(RESPONSE_FIELDS[1])
                val majorShopCategory =
                    reader.readObject<MajorShopCategory>(RESPONSE_FIELDS[2]) { MajorShopCategory(it) }
                // Each list element is read as a nested object through its own reader, so one
                // element's fields cannot bleed into the next.
                val mirrorShopCategoryList = reader.readList<MirrorShopCategoryList>(RESPONSE_FIELDS[3]) {
                    it.readObject<MirrorShopCategoryList> { itemReader -> MirrorShopCategoryList(itemReader) }
                }
                return SalePageWelneRex(
                    __typename = __typename,
                    salePageId = salePageId,
                    majorShopCategory = majorShopCategory,
                    mirrorShopCategoryList = mirrorShopCategoryList
                )
            }
        }
    }

    public data class SalePageRelatedProductBrand(
        public val __typename: String = "SalePageRelatedProductBrand",
        val productBrandTags: List<ProductBrandTag>?
    ) {
        public fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object: com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            public override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@SalePageRelatedProductBrand.__typename)
                // value is null only when productBrandTags is null; each element then serializes
                // itself through its own marshaller.
                writer.writeList(RESPONSE_FIELDS[1], this@SalePageRelatedProductBrand.productBrandTags) {
                        value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
            }
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", false),
                com.apollographql.apollo.api.ResponseField.forList("productBrandTags", "productBrandTags", null, true, null)
            )

            public fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<SalePageRelatedProductBrand> =
                com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { invoke(it) }

            public operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
                SalePageRelatedProductBrand {
                // Same contract as the other types: __typename must be present, while
                // productBrandTags may be null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val productBrandTags = reader.readList<ProductBrandTag>(RESPONSE_FIELDS[1]) {
                    it.readObject<ProductBrandTag> { itemReader -> ProductBrandTag(itemReader) }
                }
                return SalePageRelatedProductBrand(
                    __typename = __typename,
                    productBrandTags = productBrandTags
                )
            }
        }
    }

  public data class SpecChartData(
    public val __typename: String = "SpecChartData",
    public val title: String?,
    public val specChartId: Int?,
    public val specChartVersion: String?,
  ) {
    /**
     * Writes fields back in RESPONSE_FIELDS order, so a read followed by a write gives the same
     * shape.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@SpecChartData.__typename)
          writer.writeString(RESPONSE_FIELDS[1], this@SpecChartData.title)
          writer.writeInt(RESPONSE_FIELDS[2], this@SpecChartData.specChartId)
          writer.writeString(RESPONSE_FIELDS[3], this@SpecChartData.specChartVersion)
        }

    public companion object {
      /**
       * Index order is the contract shared by marshaller() and invoke(): 0 typename, 1 title, 2
       * specChartId, 3 specChartVersion.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.b_2.i("__typename", "__typename", false),
            ResponseField.b_2.i("title", "title", true),
            ResponseField.b_2.f("specChartId", "specChartId", true),
            ResponseField.b_2.i("specChartVersion", "specChartVersion", true)
          )

      /**
       * Reads must use the same RESPONSE_FIELDS entries the marshaller writes, so both stay
       * aligned by index; reordering the array changes both sides at once.
       */
      public operator fun invoke(reader: ResponseReader): SpecChartData {
        // __typename is declared non-nullable in RESPONSE_FIELDS, so a missing value fails here
        // with a NullPointerException instead of yielding a partial object.
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val title: String? = reader.readString(RESPONSE_FIELDS[1])
        val specChartId: Int? = reader.readInt(RESPONSE_FIELDS[2])
        val specChartVersion: String? = reader.readString(RESPONSE_FIELDS[3])
        return SpecChartData(__typename, title, specChartId, specChartVersion)
      }

      /**
       * Wraps invoke so callers that take a ResponseFieldMapper can build this type.
       */
      public fun Mapper(): ResponseFieldMapper<SpecChartData> = ResponseFieldMapper { reader ->
            SpecChartData.invoke(reader)
          }
    }
  }

  public data class SalePageReviewPreview(
    public val __typename: String = "SalePageReviewPreview",
    public val isEnable: Boolean?,
    public val averageStarLevel: Double?,
    public val totalReviewQty: Int?,
    public val reviews: List<Review?>?,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@SalePageReviewPreview.__typename)
          writer.writeBoolean(RESPONSE_FIELDS[1], this@SalePageReviewPreview.isEnable)
          writer.writeDouble(RESPONSE_FIELDS[2], this@SalePageReviewPreview.averageStarLevel)
          writer.writeInt(RESPONSE_FIELDS[3], this@SalePageReviewPreview.totalReviewQty)
          // A null list is passed through, and null elements are written as null objects, so the
          // list keeps its length and positions.
          writer.writeList(RESPONSE_FIELDS[4], this@SalePageReviewPreview.reviews) { items, listItemWriter ->
            items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }

    public companion object {
      /**
       * Index order shared by marshaller() and invoke(): 0 typename, 1 isEnable, 2
       * averageStarLevel, 3 totalReviewQty, 4 reviews.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.b_2.i("__typename", "__typename", false),
            ResponseField.b_2.a("isEnable", "isEnable", true),
            ResponseField.b_2.c("averageStarLevel", "averageStarLevel"),
            ResponseField.b_2.f("totalReviewQty", "totalReviewQty", true),
            ResponseField.b_2.g("reviews", "reviews", null, true, null)
          )

      public operator fun invoke(reader: ResponseReader): SalePageReviewPreview {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val isEnable: Boolean? = reader.readBoolean(RESPONSE_FIELDS[1])
        val averageStarLevel: Double? = reader.readDouble(RESPONSE_FIELDS[2])
        val totalReviewQty: Int? = reader.readInt(RESPONSE_FIELDS[3])
        // Each element is read as an object through Review, which keeps null entries as nulls in
        // the list.
        val reviews: List<Review?>? = reader.readList(RESPONSE_FIELDS[4]) { reader1 ->
            reader1.readObject<Review> { reader2 ->
              Review.invoke(reader2)
            }
        }
        // Arguments are positional and follow the constructor order, with __typename first.
        return SalePageReviewPreview(__typename, isEnable, averageStarLevel, totalReviewQty, reviews)
      }

      /**
       * Wraps invoke so callers that take a ResponseFieldMapper can build this type.
       */
      public fun Mapper(): ResponseFieldMapper<SalePageReviewPreview> = ResponseFieldMapper {
            reader ->
          SalePageReviewPreview.invoke(reader)
        }
    }
  }

  data class SubInfo(
    val __typename: String = "SalePageAdditionInfo",
    val moreInfo: MoreInfo?,
    val moreInfoVideo: MoreInfoVideo?,
    val notKeyPropertyList: List<NotKeyPropertyList?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], moreInfo?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], moreInfoVideo?.marshaller())
        // A null list is written as null; null items inside it are written as null objects,
        // preserving positions.
        writer.writeList(RESPONSE_FIELDS[3], notKeyPropertyList) { items, listItemWriter ->
          items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * Field order here is the index order used by both the reader and the marshaller, so entries
       * cannot be reordered without updating every RESPONSE_FIELDS[i] access.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("moreInfo", "moreInfo", null, true, null),
        ResponseField.forObject("moreInfoVideo", "moreInfoVideo", null, true, null),
        ResponseField.forList("notKeyPropertyList", "notKeyPropertyList", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SubInfo {
        // __typename is declared non-nullable, so a response missing it throws here instead of
        // yielding a partial SubInfo.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val moreInfo = reader.readObject<MoreInfo>(RESPONSE_FIELDS[1]) { objectReader ->
          MoreInfo.Mapper().map(objectReader)
        }
        val moreInfoVideo = reader.readObject<MoreInfoVideo>(RESPONSE_FIELDS[2]) { objectReader ->
          MoreInfoVideo.Mapper().map(objectReader)
        }
        // Individual list items may be null as well as the list itself, matching the
        // List<NotKeyPropertyList?>? type.
        val notKeyPropertyList = reader.readList<NotKeyPropertyList>(RESPONSE_FIELDS[3]) { listItemReader ->
          listItemReader.readObject<NotKeyPropertyList> { objectReader ->
            NotKeyPropertyList.Mapper().map(objectReader)
          }
        }
        return SubInfo(__typename, moreInfo, moreInfoVideo, notKeyPropertyList)
      }

      /**
       * Each call builds a fresh mapper that just delegates to invoke, so the mapper holds no
       * state.
       */
      fun Mapper() = ResponseFieldMapper<SubInfo> { reader -> invoke(reader) }
    }
  }

  data class TelriNexListUri(
    val __typename: String = "TelriNexListUri",
    val path: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], path)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("path", "path", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): TelriNexListUri {
        // Only path may be absent; a missing __typename fails the whole object read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val path = reader.readString(RESPONSE_FIELDS[1])
        return TelriNexListUri(__typename, path)
      }

      fun Mapper() = ResponseFieldMapper<TelriNexListUri> { reader -> invoke(reader) }
    }
  }
}

/**
 * Adapts the companion's invoke() to the ResponseFieldMapper interface, so callers can use
 * Mapper() without knowing the read logic.
 */
private class FreeShippingTypeTagMapper : ResponseFieldMapper<Android_salePage_extraQuery.FreeShippingTypeTag> {
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.FreeShippingTypeTag =
        Android_salePage_extraQuery.FreeShippingTypeTag.invoke(responseReader)
}

private class HotListMapper : ResponseFieldMapper<Android_salePage_extraQuery.HotList> {
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.HotList =
        Android_salePage_extraQuery.HotList.invoke(responseReader)
}

private class InstallmentListMapper : ResponseFieldMapper<Android_salePage_extraQuery.InstallmentList> {
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.InstallmentList =
        Android_salePage_extraQuery.InstallmentList.invoke(responseReader)
}

private class LayoutTemplateMapper : ResponseFieldMapper<Android_salePage_extraQuery.LayoutTemplate> {
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.LayoutTemplate =
        Android_salePage_extraQuery.LayoutTemplate.invoke(responseReader)
}
