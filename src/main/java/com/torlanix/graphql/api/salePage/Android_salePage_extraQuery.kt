package com.torlanix.graphql.api.salePage

import b0.Input
import b0.Operation
import b0.OperationName
import b0.Query
import b0.Response
import b0.ScalarTypeAdapters

import com.torlanix.graphql.api.ByteStringBuffers
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType

import d0.InputFieldMarshaller
import d0.QueryDocumentMinifier
import d0.ResponseFieldMapper
import d0.g_2
import d0.t_2

import wt.BufferedSource
import wt.ByteString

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
}
