/*
 * Defines one Apollo GraphQL query that fetches the extra data for a sale page and maps the JSON
 * response into nested immutable Kotlin data classes. The outer class holds the query's variables
 * and serialises them into the request body. It also hands raw response bytes to Apollo's parser,
 * which builds the root Data through responseFieldMapper. Each nested class pairs a private
 * RESPONSE_FIELDS array with an invoke reader and a marshaller writer, and both index that array
 * by position, so one array order ties the three together. QUERY_DOCUMENT and these arrays must
 * select the same fields and nesting, or the reader looks for keys the server never sent.
 */
package com.torlanix.graphql.api.salePage

import app.timestamp.Timestamp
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
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Implements Query with Data as both the raw and the wrapped result type, and Operation.Variables
 * for its inputs. Required variables are plain constructor values. orderBy, targetType and
 * sourcePage are Input wrappers that default to absent, so leaving them out of the constructor
 * also leaves them out of the request. Being a data class, equals, hashCode and copy use only the
 * nine constructor values; the variables object declared in the body plays no part in them.
 */
@Suppress("NAME_SHADOWING", "PropertyName", "RemoveExplicitTypeArguments")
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

    @Transient
    private val variables : Operation.Variables = object : Operation.Variables() {
        // Writes the request's variables into the body. Required variables are always written.
        // Each optional Input is written only when defined, so an absent Input produces no key at
        // all, while a defined Input that holds null is written as an explicit null. For example,
        // with the default orderBy = Input.absent() no orderBy key is sent, and the server treats
        // the variable as not provided rather than as null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("salePageId", salePageId)
            // GraphQL enum values travel as strings, so the enum's rawValue is written rather than
            // the Kotlin enum object.
            writer.writeString("source", source.rawValue)
            // defined is what separates "not given" from "given". Even when it is true, value may
            // still be null, and the writer then sends a null.
            if (orderBy.defined) {
                writer.writeString("orderBy", orderBy.value)
            }
            writer.writeString("layoutCode", layoutCode)
            writer.writeString("templateCode", templateCode)
            // targetType follows the same absent-or-defined rule as orderBy; in the query document
            // it is an argument of layoutTemplate, not of salePage.
            if (targetType.defined) {
                writer.writeString("targetType", targetType.value)
            }
            writer.writeInt("supportVersion", supportVersion)
            // The check must come first: reading rawValue on an absent Input would write a key the
            // caller never set.
            if (sourcePage.defined) {
                // The safe call means a defined sourcePage that holds null is written as null
                // instead of failing on rawValue.
                writer.writeString("sourcePage", sourcePage.value?.rawValue)
            }
        }
        // Returns the same variables as a map whose keys keep the insertion order here, because
        // LinkedHashMap preserves it. It applies the same defined checks, so absent Inputs get no
        // key in this map either. Unlike the marshaller, it stores the enum objects source and
        // sourcePage themselves, not their rawValue strings. These key names are the ones that the
        // variableName entries in the RESPONSE_FIELDS argument maps refer to.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            put("shopId", shopId)
            put("salePageId", salePageId)
            // Stored as the SalePageSourceType object, whereas the marshaller writes
            // source.rawValue.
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
                // Stores the PromotionSourcePageType itself, or null when the Input is defined but
                // empty.
                put("sourcePage", sourcePage.value)
            }
        }
    }


    /**
     * Returns the fixed OPERATION_ID constant. Every instance shares it, whatever its variables
     * hold.
     */
    override fun operationId(): String = OPERATION_ID


    /**
     * Returns the document minified once in the companion. Every instance returns the same string;
     * the per-instance values travel separately as variables.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT


    /**
     * Data is both the raw and the wrapped type, so the parsed Data is passed through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? =data


    override fun variables(): Operation.Variables = variables


    /**
     * Returns the shared OPERATION_NAME object from the companion.
     */
    override fun name(): OperationName = OPERATION_NAME


    /**
     * Builds the root Data from a reader that the parser places on the response's data object.
     * Data.invoke then reads salePage, and each nested invoke hands a scoped reader down to the
     * next type, so one call here walks the whole tree.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }


    /**
     * Main parse path, which the other three overloads all reach. SimpleOperationResponseParser
     * reads the response JSON from source and builds Data through this operation's field mapper.
     * It uses the given scalar adapters to decode the CustomType.TIMESTAMP fields into Timestamp.
     * Read failures on the source surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so the ByteString case can reuse the BufferedSource
     * overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Convenience form that supplies ScalarTypeAdapters.DEFAULT. The Timestamp fields are then
     * decoded only if that default set has an adapter for CustomType.TIMESTAMP.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Uses the same default adapters, routed through the ByteString overload and then the
     * BufferedSource one.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)


    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so the body carries the full
     * query text rather than relying on the operation ID alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same two flags as the overload above, with ScalarTypeAdapters.DEFAULT as the adapters used
     * when the variables are serialised.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags. The other two overloads fix them at false and true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)


    /**
     * Holds the constants that every instance returns through operationId(), queryDocument() and
     * name().
     */
    companion object {
        // A compile-time constant returned by operationId(). It is not computed from
        // QUERY_DOCUMENT, so editing the document does not change it.
        const val OPERATION_ID = "f43b17cb3f0c19148703aafb59be88f12a4990863f3f0e6160a868f509377549"
        // Minified once when the companion is initialised. Its selection set must stay in step
        // with every RESPONSE_FIELDS array below. salePage takes shopId, salePageId, source,
        // orderBy, supportVersion and sourcePage, while layoutCode, templateCode and targetType
        // are passed one level deeper to layoutTemplate. Every object selects __typename, which is
        // why every invoke can require it. The DisplayTag fragment at the end supplies the fields
        // that DisplayTag.Fragments reads.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
"query android_salePage_extra(\$shopId: Int!, \$salePageId: String!, \$source: SalePageSourceType!, \$orderBy: String, \$layoutCode: String!, \$templateCode: String!, \$targetType: String, \$supportVersion: Int!, \$sourcePage: PromotionSourcePageType) {\n  salePage(shopId: \$shopId, salePageId: \$salePageId, source: \$source, orderBy: \$orderBy, supportVersion: \$supportVersion, sourcePage: \$sourcePage) {\n    __typename\n    mainInfo {\n      __typename\n      installmentList {\n        __typename\n        hasInterest\n        bankList\n        displayName\n      }\n      isShowSoldQty\n      soldQty\n      isShowStockQty\n      isShowTelriNexList\n      telriNexListUri {\n        __typename\n        path\n      }\n      isDisplayExcludeECouponDiscount\n      promotions {\n        __typename\n        promotionId\n        name\n        isPromotionEngine\n        typeDef\n        targetRegionTypeDef\n        discountTypeDef\n        startDateTime\n        endDateTime\n        salePagePromotionLabel\n        promotionTargetMemberTierList {\n          __typename\n          promotionTargetMemberTierId\n          crmShopMemberCardName\n          isPromotionEngine\n        }\n      }\n      eCoupons {\n        __typename\n        eCouponWording\n        typeDef\n        startDateTime\n        endDateTime\n        id\n        name\n        discountTypeDef\n      }\n      freeShippingTypeTag {\n        __typename\n        hasFreeShippingTypeTag\n        bestFreeShippingTypeTag\n      }\n      purchaseExtraAmountThresholdV2\n      isPurchaseExtra\n      salePageKindDef\n      canOverseaShipping\n      isAPPOnlyPromotion\n      isEnableBookingPickupDate\n      prepareDays\n      availablePickupStartDateTime\n      availablePickupEndDateTime\n      locationId\n      serviceType\n      promotionSkuPrices {\n        __typename\n        endDateTime\n        label\n        memberCollectionId\n        promotionEngineId\n        skuPrices {\n          __typename\n          price\n          skuId\n        }\n        startDateTime\n      }\n    }\n    subInfo {\n      __typename\n      moreInfo {\n        __typename\n        salePageId\n        saleProductId\n        saleProductTitle\n        saleProductDescContent\n      }\n      moreInfoVideo {\n        __typename\n        videoUrl\n      }\n      notKeyPropertyList {\n        __typename\n        title\n        contentList\n      }\n    }\n    hotList {\n      __typename\n      data {\n        __typename\n        salePageId\n        title\n        picUrl\n        price\n        suggestPrice\n        priceDisplayType\n        pairsPrice\n        pairsPoints\n        displayTags {\n          __typename\n          ... DisplayTag\n        }\n      }\n      count\n    }\n    layoutTemplate(layoutCode: \$layoutCode, templateCode:\$templateCode, targetType: \$targetType) {\n      __typename\n      title\n    }\n    salePageReviewPreview {\n      __typename\n      isEnable\n      averageStarLevel\n      totalReviewQty\n      reviews {\n        __typename\n        userName\n        dateTime\n        starLevel\n        skuName\n        content\n      }\n    }\n    regularSalePageSetting {\n      __typename\n      deliverPeriodList\n      maxDeliverCount\n      regularOrderProvider\n      salePageOption\n    }\n    salePageWelneRex {\n      __typename\n      salePageId\n      majorShopCategory {\n        __typename\n        categoryId\n        categoryName\n      }\n      mirrorShopCategoryList {\n        __typename\n        categoryId\n        categoryName\n      }\n    }\n    salePageRelatedProductBrand {\n      __typename\n      productBrandTags {\n        __typename\n        tagKey\n        name\n      }\n    }\n    salePageListingAdditionalInfo {\n      __typename\n      isLoyaltyPointExcluded\n      specChartData {\n        __typename\n        title\n        specChartId\n        specChartVersion\n      }\n    }\n  }\n}\nfragment DisplayTag on DisplayTagGroup {\n  __typename\n  group\n  keys {\n    __typename\n    id\n    startTime\n    endTime\n    picUrl {\n      __typename\n      ratioOneToOne\n    }\n  }\n}")
        // Its name() string matches the operation name written after "query" in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String  = "android_salePage_extra"
        }
    }

    /**
     * Root of the response. Its only field is a nullable salePage object, and the same type serves
     * as both raw and wrapped data of the query.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        /**
         * Writes salePage back through SalePage's own marshaller. When salePage is null, the safe
         * call passes null and the field is written as null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.salePage?.marshaller())
        }

        companion object {
            /**
             * Holds one entry, for the root field. Each argument names a query variable by
             * variableName instead of holding a value, so it always tracks the current instance's
             * variables. orderBy and sourcePage are listed here even when their Inputs are absent
             * and valueMap has no key for them. The true flag marks the field as optional,
             * matching the nullable salePage property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "salePageId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "salePageId"),
                    "source" to mapOf<String, Any>("kind" to "Variable", "variableName" to "source"),
                    "orderBy" to mapOf<String, Any>("kind" to "Variable", "variableName" to "orderBy"),
                    "supportVersion" to mapOf<String, Any>("kind" to "Variable", "variableName" to "supportVersion"),
                    "sourcePage" to mapOf<String, Any>("kind" to "Variable", "variableName" to "sourcePage")), true, null)
            )

            /**
             * Reads the salePage object and hands a reader scoped to that object to
             * SalePage.invoke. A JSON null there gives a null salePage, and the nested invoke is
             * not called.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    salePage = readObject<SalePage>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> SalePage(reader) }
                )
            }

            /**
             * Returns a mapper that does the same as invoke. The outer responseFieldMapper builds
             * its own lambda with the same effect instead of calling this.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
        }
    }

    /** The sale page object the query selects: each part of the product page's extra data. */
    data class SalePage(
        val __typename: String = "SalePage",
        val mainInfo: MainInfo?,
        val subInfo: SubInfo?,
        val hotList: HotList?,
        val layoutTemplate: List<LayoutTemplate>?,
        val salePageReviewPreview: SalePageReviewPreview?,
        val regularSalePageSetting: RegularSalePageSetting?,
        val salePageWelneRex: SalePageWelneRex?,
        val salePageRelatedProductBrand: SalePageRelatedProductBrand?,
        val salePageListingAdditionalInfo: SalePageListingAdditionalInfo?
    ) {
        /**
         * Writes the ten fields in RESPONSE_FIELDS order. The writer takes each field's name and
         * kind from the array entry, so every index here must point at the entry that describes
         * the property beside it. A mismatch would write a value under the wrong key or with the
         * wrong kind.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@SalePage.mainInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@SalePage.subInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@SalePage.hotList?.marshaller())
            // layoutTemplate items are never null, because invoke filters nulls out, so each item
            // is marshalled without a safe call. A null list is handled by value?, and nothing is
            // iterated.
            writer.writeList(RESPONSE_FIELDS[4], this@SalePage.layoutTemplate) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[5], this@SalePage.salePageReviewPreview?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], this@SalePage.regularSalePageSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[7], this@SalePage.salePageWelneRex?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[8], this@SalePage.salePageRelatedProductBrand?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[9], this@SalePage.salePageListingAdditionalInfo?.marshaller())
        }

        /**
         * Holds the field table and the factories shared by every SalePage instance.
         */
        companion object {
            /**
             * layoutTemplate is the only field here with arguments, bound by name to the
             * layoutCode, templateCode and targetType variables as in the query document. Every
             * field except __typename is marked optional. Entry 4 is a list and the rest are
             * objects, which decides whether invoke uses readList or readObject for each index.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mainInfo", "mainInfo", null, true, null),
                ResponseField.forObject("subInfo", "subInfo", null, true, null),
                ResponseField.forObject("hotList", "hotList", null, true, null),
                ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf<String, Any>(
                    "layoutCode" to mapOf<String, Any>("kind" to "Variable", "variableName" to "layoutCode"),
                    "templateCode" to mapOf<String, Any>("kind" to "Variable", "variableName" to "templateCode"),
                    "targetType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "targetType")), true, null),
                ResponseField.forObject("salePageReviewPreview", "salePageReviewPreview", null, true, null),
                ResponseField.forObject("regularSalePageSetting", "regularSalePageSetting", null, true, null),
                ResponseField.forObject("salePageWelneRex", "salePageWelneRex", null, true, null),
                ResponseField.forObject("salePageRelatedProductBrand", "salePageRelatedProductBrand", null, true, null),
                ResponseField.forObject("salePageListingAdditionalInfo", "salePageListingAdditionalInfo", null, true, null)
            )

            /**
             * Reads each field with the read kind that its RESPONSE_FIELDS entry declares.
             * __typename is required, so the !! throws NullPointerException if the response lacks
             * it or sends null. For layoutTemplate, filterNotNull drops null items: [a, null, b]
             * becomes [a, b], so the positions after a dropped item shift down by one. A null list
             * stays null.
             */
            operator fun invoke(reader: ResponseReader): SalePage = reader.run {
                SalePage(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    mainInfo = readObject<MainInfo>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> MainInfo(reader) },
                    subInfo = readObject<SubInfo>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> SubInfo(reader) },
                    hotList = readObject<HotList>(RESPONSE_FIELDS[3]) { reader: ResponseReader -> HotList(reader) },
                    layoutTemplate = readList<LayoutTemplate>(RESPONSE_FIELDS[4]) { reader: ResponseReader.ListItemReader -> reader.readObject<LayoutTemplate> { reader: ResponseReader -> LayoutTemplate(reader) } }?.filterNotNull(),
                    salePageReviewPreview = readObject<SalePageReviewPreview>(RESPONSE_FIELDS[5]) { reader: ResponseReader -> SalePageReviewPreview(reader) },
                    regularSalePageSetting = readObject<RegularSalePageSetting>(RESPONSE_FIELDS[6]) { reader: ResponseReader -> RegularSalePageSetting(reader) },
                    salePageWelneRex = readObject<SalePageWelneRex>(RESPONSE_FIELDS[7]) { reader: ResponseReader -> SalePageWelneRex(reader) },
                    salePageRelatedProductBrand = readObject<SalePageRelatedProductBrand>(RESPONSE_FIELDS[8]) { reader: ResponseReader -> SalePageRelatedProductBrand(reader) },
                    salePageListingAdditionalInfo = readObject<SalePageListingAdditionalInfo>(RESPONSE_FIELDS[9]) { reader: ResponseReader -> SalePageListingAdditionalInfo(reader) }
                )
            }

            /**
             * Wraps invoke in a ResponseFieldMapper for code that needs a mapper object instead of
             * a direct call.
             */
            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper.invoke { reader -> SalePage(reader) }
        }
    }

    /**
     * The sale page's main block: display flags and counts, installment options, promotions,
     * coupons, the free-shipping tag, pickup settings and per-SKU promotion prices. Every field
     * except __typename is nullable. Unlike SalePage.layoutTemplate, its lists keep null items
     * exactly as the response sends them.
     */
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
         * Writes the 23 fields in array order. Object lists use it?.marshaller(), so a null item
         * is written as a null entry and keeps its position. For example, promotions = [p1, null]
         * goes out as two entries, the second one null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MainInfo.__typename)
            // installmentList, like the other object lists in this block, passes a null list
            // straight through value?, writing the field as null.
            writer.writeList(RESPONSE_FIELDS[1], this@MainInfo.installmentList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeBoolean(RESPONSE_FIELDS[2], this@MainInfo.isShowSoldQty)
            writer.writeInt(RESPONSE_FIELDS[3], this@MainInfo.soldQty)
            writer.writeBoolean(RESPONSE_FIELDS[4], this@MainInfo.isShowStockQty)
            writer.writeBoolean(RESPONSE_FIELDS[5], this@MainInfo.isShowTelriNexList)
            writer.writeObject(RESPONSE_FIELDS[6], this@MainInfo.telriNexListUri?.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[7], this@MainInfo.isDisplayExcludeECouponDiscount)
            writer.writeList(RESPONSE_FIELDS[8], this@MainInfo.promotions) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[9], this@MainInfo.eCoupons) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[10], this@MainInfo.freeShippingTypeTag?.marshaller())
            writer.writeDouble(RESPONSE_FIELDS[11], this@MainInfo.purchaseExtraAmountThresholdV2)
            writer.writeBoolean(RESPONSE_FIELDS[12], this@MainInfo.isPurchaseExtra)
            writer.writeString(RESPONSE_FIELDS[13], this@MainInfo.salePageKindDef)
            writer.writeBoolean(RESPONSE_FIELDS[14], this@MainInfo.canOverseaShipping)
            writer.writeBoolean(RESPONSE_FIELDS[15], this@MainInfo.isAPPOnlyPromotion)
            writer.writeBoolean(RESPONSE_FIELDS[16], this@MainInfo.isEnableBookingPickupDate)
            writer.writeInt(RESPONSE_FIELDS[17], this@MainInfo.prepareDays)
            // writeCustom needs a CustomTypeField, hence the cast. It holds only while entry 18
            // stays a forCustomType field; any other kind at that index throws ClassCastException
            // at write time.
            writer.writeCustom(RESPONSE_FIELDS[18] as ResponseField.CustomTypeField, this@MainInfo.availablePickupStartDateTime)
            // Same cast rule for entry 19. Both pickup times are written through whatever adapter
            // handles CustomType.TIMESTAMP.
            writer.writeCustom(RESPONSE_FIELDS[19] as ResponseField.CustomTypeField, this@MainInfo.availablePickupEndDateTime)
            writer.writeInt(RESPONSE_FIELDS[20], this@MainInfo.locationId)
            writer.writeString(RESPONSE_FIELDS[21], this@MainInfo.serviceType)
            writer.writeList(RESPONSE_FIELDS[22], this@MainInfo.promotionSkuPrices) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        /**
         * Holds the field table and the factories shared by every MainInfo instance.
         */
        companion object {
            /**
             * This order fixes the indexes that marshaller and invoke both use. Inserting a field
             * means shifting every later index in both methods and in the query document's
             * selection. Entries 18 and 19 are CustomType.TIMESTAMP fields, decoded by the scalar
             * adapters given to parse.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("installmentList", "installmentList", null, true, null),
                ResponseField.forBoolean("isShowSoldQty", "isShowSoldQty", null, true, null),
                ResponseField.forInt("soldQty", "soldQty", null, true, null),
                ResponseField.forBoolean("isShowStockQty", "isShowStockQty", null, true, null),
                ResponseField.forBoolean("isShowTelriNexList", "isShowTelriNexList", null, true, null),
                ResponseField.forObject("telriNexListUri", "telriNexListUri", null, true, null),
                ResponseField.forBoolean("isDisplayExcludeECouponDiscount", "isDisplayExcludeECouponDiscount", null, true, null),
                ResponseField.forList("promotions", "promotions", null, true, null),
                ResponseField.forList("eCoupons", "eCoupons", null, true, null),
                ResponseField.forObject("freeShippingTypeTag", "freeShippingTypeTag", null, true, null),
                ResponseField.forDouble("purchaseExtraAmountThresholdV2", "purchaseExtraAmountThresholdV2", null, true, null),
                ResponseField.forBoolean("isPurchaseExtra", "isPurchaseExtra", null, true, null),
                ResponseField.forString("salePageKindDef", "salePageKindDef", null, true, null),
                ResponseField.forBoolean("canOverseaShipping", "canOverseaShipping", null, true, null),
                ResponseField.forBoolean("isAPPOnlyPromotion", "isAPPOnlyPromotion", null, true, null),
                ResponseField.forBoolean("isEnableBookingPickupDate", "isEnableBookingPickupDate", null, true, null),
                ResponseField.forInt("prepareDays", "prepareDays", null, true, null),
                ResponseField.forCustomType("availablePickupStartDateTime", "availablePickupStartDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("availablePickupEndDateTime", "availablePickupEndDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forInt("locationId", "locationId", null, true, null),
                ResponseField.forString("serviceType", "serviceType", null, true, null),
                ResponseField.forList("promotionSkuPrices", "promotionSkuPrices", null, true, null)
            )

            /**
             * Reads fields 0 to 22 in array order. Each nested object or list item gets a reader
             * scoped to that object and is passed to the matching type's invoke. These lists are
             * not filtered, so null items survive as nulls and a list's size always equals the
             * number of entries in the response.
             */
            operator fun invoke(reader: ResponseReader): MainInfo = reader.run {
                // soldQty and isShowSoldQty are read as separate fields; nothing here makes one
                // depend on the other.
                MainInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    installmentList = readList<InstallmentList>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<InstallmentList> { reader: ResponseReader -> InstallmentList(reader) } },
                    isShowSoldQty = readBoolean(RESPONSE_FIELDS[2]),
                    soldQty = readInt(RESPONSE_FIELDS[3]),
                    isShowStockQty = readBoolean(RESPONSE_FIELDS[4]),
                    isShowTelriNexList = readBoolean(RESPONSE_FIELDS[5]),
                    telriNexListUri = readObject<TelriNexListUri>(RESPONSE_FIELDS[6]) { reader: ResponseReader -> TelriNexListUri(reader) },
                    isDisplayExcludeECouponDiscount = readBoolean(RESPONSE_FIELDS[7]),
                    promotions = readList<Promotion>(RESPONSE_FIELDS[8]) { reader: ResponseReader.ListItemReader -> reader.readObject<Promotion> { reader: ResponseReader -> Promotion(reader) } },
                    eCoupons = readList<ECoupon>(RESPONSE_FIELDS[9]) { reader: ResponseReader.ListItemReader -> reader.readObject<ECoupon> { reader: ResponseReader -> ECoupon(reader) } },
                    freeShippingTypeTag = readObject<FreeShippingTypeTag>(RESPONSE_FIELDS[10]) { reader: ResponseReader -> FreeShippingTypeTag(reader) },
                    purchaseExtraAmountThresholdV2 = readDouble(RESPONSE_FIELDS[11]),
                    isPurchaseExtra = readBoolean(RESPONSE_FIELDS[12]),
                    salePageKindDef = readString(RESPONSE_FIELDS[13]),
                    canOverseaShipping = readBoolean(RESPONSE_FIELDS[14]),
                    isAPPOnlyPromotion = readBoolean(RESPONSE_FIELDS[15]),
                    isEnableBookingPickupDate = readBoolean(RESPONSE_FIELDS[16]),
                    prepareDays = readInt(RESPONSE_FIELDS[17]),
                    availablePickupStartDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[18] as ResponseField.CustomTypeField),
                    availablePickupEndDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[19] as ResponseField.CustomTypeField),
                    locationId = readInt(RESPONSE_FIELDS[20]),
                    serviceType = readString(RESPONSE_FIELDS[21]),
                    promotionSkuPrices = readList<PromotionSkuPrice>(RESPONSE_FIELDS[22]) { reader: ResponseReader.ListItemReader -> reader.readObject<PromotionSkuPrice> { reader: ResponseReader -> PromotionSkuPrice(reader) } }
                )
            }

            /**
             * Same factory pattern as the other nested types, wrapping MainInfo.invoke.
             */
            fun Mapper(): ResponseFieldMapper<MainInfo> = ResponseFieldMapper.invoke { reader -> MainInfo(reader) }
        }
    }

    /**
     * One installment option. Beside its flag and display name it holds bankList, a list of plain
     * strings rather than objects, so its reader and writer use string list items.
     */
    data class InstallmentList(
        val __typename: String = "InstallmentShopInstallmentList",
        val hasInterest: Boolean?,
        val bankList: List<String?>?,
        val displayName: String?
    ) {
        /**
         * Writes the four fields in the order of the field table below.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@InstallmentList.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@InstallmentList.hasInterest)
            // Each bank name is written as a plain string item; a null item is written as null.
            writer.writeList(RESPONSE_FIELDS[2], this@InstallmentList.bankList) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
            writer.writeString(RESPONSE_FIELDS[3], this@InstallmentList.displayName)
        }

        companion object {
            /**
             * Entry 2 is a list of scalars; invoke and marshaller must treat its items as strings
             * to match.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("hasInterest", "hasInterest", null, true, null),
                ResponseField.forList("bankList", "bankList", null, true, null),
                ResponseField.forString("displayName", "displayName", null, true, null)
            )

            /**
             * bankList items are read with readString on the list item reader, and null entries
             * stay null. __typename is required through !!, as in every nested type.
             */
            operator fun invoke(reader: ResponseReader): InstallmentList = reader.run {
                InstallmentList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    hasInterest = readBoolean(RESPONSE_FIELDS[1]),
                    bankList = readList<String>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readString() },
                    displayName = readString(RESPONSE_FIELDS[3])
                )
            }

            /**
             * Wraps InstallmentList.invoke for callers that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<InstallmentList> = ResponseFieldMapper.invoke { reader -> InstallmentList(reader) }
        }
    }

    /**
     * Holds a single nullable path string under a required __typename.
     */
    data class TelriNexListUri(
        val __typename: String = "TelriNexListUri",
        val path: String?
    ) {
        /**
         * Writes __typename, then path, in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@TelriNexListUri.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@TelriNexListUri.path)
        }

        companion object {
            /**
             * Two entries; only path may be missing or null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("path", "path", null, true, null)
            )

            /**
             * Throws NullPointerException through !! when __typename is absent; path simply stays
             * null.
             */
            operator fun invoke(reader: ResponseReader): TelriNexListUri = reader.run {
                TelriNexListUri(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    path = readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Factory wrapping invoke, like the other nested Mapper functions.
             */
            fun Mapper(): ResponseFieldMapper<TelriNexListUri> = ResponseFieldMapper.invoke { reader -> TelriNexListUri(reader) }
        }
    }

    /**
     * One promotion on the page. It holds its identifiers and type codes as nullable scalars, its
     * time window as two Timestamp fields and the member tiers it targets as a nested list.
     */
    data class Promotion(
        val __typename: String = "PromotionListResult",
        val promotionId: Int?,
        val name: String?,
        val isPromotionEngine: Boolean?,
        val typeDef: String?,
        val targetRegionTypeDef: String?,
        val discountTypeDef: String?,
        val startDateTime: Timestamp?,
        val endDateTime: Timestamp?,
        val salePagePromotionLabel: String?,
        val promotionTargetMemberTierList: List<PromotionTargetMemberTierList?>?
    ) {
        /**
         * Writes the 11 fields in table order. Entries 7 and 8 must stay custom-type fields for
         * the writeCustom casts to hold.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Promotion.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Promotion.promotionId)
            writer.writeString(RESPONSE_FIELDS[2], this@Promotion.name)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@Promotion.isPromotionEngine)
            writer.writeString(RESPONSE_FIELDS[4], this@Promotion.typeDef)
            writer.writeString(RESPONSE_FIELDS[5], this@Promotion.targetRegionTypeDef)
            writer.writeString(RESPONSE_FIELDS[6], this@Promotion.discountTypeDef)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@Promotion.startDateTime)
            writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@Promotion.endDateTime)
            writer.writeString(RESPONSE_FIELDS[9], this@Promotion.salePagePromotionLabel)
            // Null tiers are written as null entries, so the list keeps its length on the way out.
            writer.writeList(RESPONSE_FIELDS[10], this@Promotion.promotionTargetMemberTierList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * typeDef, targetRegionTypeDef and discountTypeDef are plain strings here, not enums,
             * so any value the server sends is kept as it is.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("promotionId", "promotionId", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forBoolean("isPromotionEngine", "isPromotionEngine", null, true, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("targetRegionTypeDef", "targetRegionTypeDef", null, true, null),
                ResponseField.forString("discountTypeDef", "discountTypeDef", null, true, null),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forString("salePagePromotionLabel", "salePagePromotionLabel", null, true, null),
                ResponseField.forList("promotionTargetMemberTierList", "promotionTargetMemberTierList", null, true, null)
            )

            /**
             * startDateTime and endDateTime are decoded through the CustomType.TIMESTAMP adapter.
             * Nothing here checks that start comes before end, or that either one is present.
             */
            operator fun invoke(reader: ResponseReader): Promotion = reader.run {
                Promotion(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    promotionId = readInt(RESPONSE_FIELDS[1]),
                    name = readString(RESPONSE_FIELDS[2]),
                    isPromotionEngine = readBoolean(RESPONSE_FIELDS[3]),
                    typeDef = readString(RESPONSE_FIELDS[4]),
                    targetRegionTypeDef = readString(RESPONSE_FIELDS[5]),
                    discountTypeDef = readString(RESPONSE_FIELDS[6]),
                    startDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
                    endDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField),
                    salePagePromotionLabel = readString(RESPONSE_FIELDS[9]),
                    promotionTargetMemberTierList = readList<PromotionTargetMemberTierList>(RESPONSE_FIELDS[10]) { reader: ResponseReader.ListItemReader -> reader.readObject<PromotionTargetMemberTierList> { reader: ResponseReader -> PromotionTargetMemberTierList(reader) } }
                )
            }

            /**
             * Factory wrapping Promotion.invoke.
             */
            fun Mapper(): ResponseFieldMapper<Promotion> = ResponseFieldMapper.invoke { reader -> Promotion(reader) }
        }
    }

    /**
     * Despite the List in its name, one instance is a single element of
     * Promotion.promotionTargetMemberTierList.
     */
    data class PromotionTargetMemberTierList(
        val __typename: String = "promotionTargetMemberTier",
        val promotionTargetMemberTierId: Int?,
        val crmShopMemberCardName: String?,
        val isPromotionEngine: Boolean?
    ) {
        /**
         * Writes the four fields in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromotionTargetMemberTierList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@PromotionTargetMemberTierList.promotionTargetMemberTierId)
            writer.writeString(RESPONSE_FIELDS[2], this@PromotionTargetMemberTierList.crmShopMemberCardName)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@PromotionTargetMemberTierList.isPromotionEngine)
        }

        companion object {
            /**
             * Apart from __typename, all three fields are optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("promotionTargetMemberTierId", "promotionTargetMemberTierId", null, true, null),
                ResponseField.forString("crmShopMemberCardName", "crmShopMemberCardName", null, true, null),
                ResponseField.forBoolean("isPromotionEngine", "isPromotionEngine", null, true, null)
            )

            /**
             * Reads the tier id as Int and the card name as String; either may come back null.
             */
            operator fun invoke(reader: ResponseReader): PromotionTargetMemberTierList = reader.run {
                PromotionTargetMemberTierList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    promotionTargetMemberTierId = readInt(RESPONSE_FIELDS[1]),
                    crmShopMemberCardName = readString(RESPONSE_FIELDS[2]),
                    isPromotionEngine = readBoolean(RESPONSE_FIELDS[3])
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<PromotionTargetMemberTierList> = ResponseFieldMapper.invoke { reader -> PromotionTargetMemberTierList(reader) }
        }
    }

    /** Apart from __typename, every field is nullable: a coupon with only a typename is valid. */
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
        /**
         * Writes the eight fields in table order. Both time fields go through writeCustom, and the
         * casts depend on entries 3 and 4 staying custom-type fields.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ECoupon.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ECoupon.eCouponWording)
            writer.writeString(RESPONSE_FIELDS[2], this@ECoupon.typeDef)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@ECoupon.startDateTime)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@ECoupon.endDateTime)
            writer.writeInt(RESPONSE_FIELDS[5], this@ECoupon.id)
            writer.writeString(RESPONSE_FIELDS[6], this@ECoupon.name)
            writer.writeString(RESPONSE_FIELDS[7], this@ECoupon.discountTypeDef)
        }

        companion object {
            /**
             * id is read as Int, while the type and discount codes are strings; entries 3 and 4
             * carry CustomType.TIMESTAMP.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("eCouponWording", "eCouponWording", null, true, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("discountTypeDef", "discountTypeDef", null, true, null)
            )

            /**
             * Builds an ECoupon from eight reads in table order; only the __typename read can
             * throw.
             */
            operator fun invoke(reader: ResponseReader): ECoupon = reader.run {
                ECoupon(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    eCouponWording = readString(RESPONSE_FIELDS[1]),
                    typeDef = readString(RESPONSE_FIELDS[2]),
                    startDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                    endDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                    id = readInt(RESPONSE_FIELDS[5]),
                    name = readString(RESPONSE_FIELDS[6]),
                    discountTypeDef = readString(RESPONSE_FIELDS[7])
                )
            }

            /**
             * Factory wrapping ECoupon.invoke.
             */
            fun Mapper(): ResponseFieldMapper<ECoupon> = ResponseFieldMapper.invoke { reader -> ECoupon(reader) }
        }
    }

    /**
     * Holds a flag and a tag string. The two are read independently, so bestFreeShippingTypeTag
     * can be non-null while hasFreeShippingTypeTag is false or null.
     */
    data class FreeShippingTypeTag(
        val __typename: String = "FreeShippingTypeTag",
        val hasFreeShippingTypeTag: Boolean?,
        val bestFreeShippingTypeTag: String?
    ) {
        /**
         * Writes the three fields in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@FreeShippingTypeTag.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@FreeShippingTypeTag.hasFreeShippingTypeTag)
            writer.writeString(RESPONSE_FIELDS[2], this@FreeShippingTypeTag.bestFreeShippingTypeTag)
        }

        companion object {
            /**
             * Entry 1 is Boolean and entry 2 is String; both are optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("hasFreeShippingTypeTag", "hasFreeShippingTypeTag", null, true, null),
                ResponseField.forString("bestFreeShippingTypeTag", "bestFreeShippingTypeTag", null, true, null)
            )

            /**
             * Returns a tag whose two nullable fields are whatever the response holds.
             */
            operator fun invoke(reader: ResponseReader): FreeShippingTypeTag = reader.run {
                FreeShippingTypeTag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    hasFreeShippingTypeTag = readBoolean(RESPONSE_FIELDS[1]),
                    bestFreeShippingTypeTag = readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<FreeShippingTypeTag> = ResponseFieldMapper.invoke { reader -> FreeShippingTypeTag(reader) }
        }
    }

    /**
     * One promotion's prices per SKU, with its own time window. Its fields put endDateTime before
     * startDateTime, as the query document does, and both the table and the indexes follow that
     * order.
     */
    data class PromotionSkuPrice(
        val __typename: String = "PromotionSkuPrice",
        val endDateTime: Timestamp?,
        val label: String?,
        val memberCollectionId: String?,
        val promotionEngineId: Int?,
        val skuPrices: List<SkuPrice?>?,
        val startDateTime: Timestamp?
    ) {
        /**
         * Writes seven fields. Index 1 is the end time and index 6 is the start time, so both
         * writeCustom casts depend on those two entries.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromotionSkuPrice.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@PromotionSkuPrice.endDateTime)
            writer.writeString(RESPONSE_FIELDS[2], this@PromotionSkuPrice.label)
            writer.writeString(RESPONSE_FIELDS[3], this@PromotionSkuPrice.memberCollectionId)
            writer.writeInt(RESPONSE_FIELDS[4], this@PromotionSkuPrice.promotionEngineId)
            // Null SkuPrice items are written as null entries.
            writer.writeList(RESPONSE_FIELDS[5], this@PromotionSkuPrice.skuPrices) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@PromotionSkuPrice.startDateTime)
        }

        companion object {
            /**
             * Entries 1 and 6 are the two Timestamp fields; entry 5 is a nested list of SkuPrice
             * objects.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forString("label", "label", null, true, null),
                ResponseField.forString("memberCollectionId", "memberCollectionId", null, true, null),
                ResponseField.forInt("promotionEngineId", "promotionEngineId", null, true, null),
                ResponseField.forList("skuPrices", "skuPrices", null, true, null),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null)
            )

            /**
             * skuPrices is read item by item through SkuPrice.invoke, and null items stay null in
             * the list.
             */
            operator fun invoke(reader: ResponseReader): PromotionSkuPrice = reader.run {
                PromotionSkuPrice(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    endDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    label = readString(RESPONSE_FIELDS[2]),
                    memberCollectionId = readString(RESPONSE_FIELDS[3]),
                    promotionEngineId = readInt(RESPONSE_FIELDS[4]),
                    skuPrices = readList<SkuPrice>(RESPONSE_FIELDS[5]) { reader: ResponseReader.ListItemReader -> reader.readObject<SkuPrice> { reader: ResponseReader -> SkuPrice(reader) } },
                    startDateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
                )
            }

            /**
             * Factory wrapping PromotionSkuPrice.invoke.
             */
            fun Mapper(): ResponseFieldMapper<PromotionSkuPrice> = ResponseFieldMapper.invoke { reader -> PromotionSkuPrice(reader) }
        }
    }

    /** One SKU's price within a promotion: the fields the query document selects (price, skuId). */
    data class SkuPrice(
        val __typename: String = "SkuPrice",
        val price: Double?,
        val skuId: String?
    ) {
        /**
         * Writes __typename, price as a Double and skuId as a String.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SkuPrice.__typename)
            writer.writeDouble(RESPONSE_FIELDS[1], this@SkuPrice.price)
            writer.writeString(RESPONSE_FIELDS[2], this@SkuPrice.skuId)
        }

        companion object {
            /**
             * price is a Double, while skuId is a String rather than a number.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forString("skuId", "skuId", null, true, null)
            )

            /**
             * Both price and skuId may be null; only a missing __typename throws.
             */
            operator fun invoke(reader: ResponseReader): SkuPrice = reader.run {
                SkuPrice(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    price = readDouble(RESPONSE_FIELDS[1]),
                    skuId = readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<SkuPrice> = ResponseFieldMapper.invoke { reader -> SkuPrice(reader) }
        }
    }

    /**
     * Secondary product info: the more-info text block, an optional video and a list of non-key
     * properties, each read through its own nested type.
     */
    data class SubInfo(
        val __typename: String = "SalePageAdditionInfo",
        val moreInfo: MoreInfo?,
        val moreInfoVideo: MoreInfoVideo?,
        val notKeyPropertyList: List<NotKeyPropertyList?>?
    ) {
        /**
         * Writes the two objects through their own marshallers, or null when they are null, and
         * then the property list.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SubInfo.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@SubInfo.moreInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@SubInfo.moreInfoVideo?.marshaller())
            writer.writeList(RESPONSE_FIELDS[3], this@SubInfo.notKeyPropertyList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Entries 1 and 2 are objects and entry 3 is a list; all three are optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("moreInfo", "moreInfo", null, true, null),
                ResponseField.forObject("moreInfoVideo", "moreInfoVideo", null, true, null),
                ResponseField.forList("notKeyPropertyList", "notKeyPropertyList", null, true, null)
            )

            /**
             * Hands a scoped reader to MoreInfo, MoreInfoVideo and each NotKeyPropertyList item in
             * turn.
             */
            operator fun invoke(reader: ResponseReader): SubInfo = reader.run {
                SubInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    moreInfo = readObject<MoreInfo>(RESPONSE_FIELDS[1]) { reader: ResponseReader -> MoreInfo(reader) },
                    moreInfoVideo = readObject<MoreInfoVideo>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> MoreInfoVideo(reader) },
                    notKeyPropertyList = readList<NotKeyPropertyList>(RESPONSE_FIELDS[3]) { reader: ResponseReader.ListItemReader -> reader.readObject<NotKeyPropertyList> { reader: ResponseReader -> NotKeyPropertyList(reader) } }
                )
            }

            /**
             * Factory wrapping SubInfo.invoke.
             */
            fun Mapper(): ResponseFieldMapper<SubInfo> = ResponseFieldMapper.invoke { reader -> SubInfo(reader) }
        }
    }

    /**
     * salePageId is a String here, while Data1.salePageId and SalePageWelneRex.salePageId are Int,
     * matching the readString and readInt calls used for each.
     */
    data class MoreInfo(
        val __typename: String = "SalePageMoreInfo",
        val salePageId: String?,
        val saleProductId: Int?,
        val saleProductTitle: String?,
        val saleProductDescContent: String?
    ) {
        /**
         * Writes the five fields in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MoreInfo.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@MoreInfo.salePageId)
            writer.writeInt(RESPONSE_FIELDS[2], this@MoreInfo.saleProductId)
            writer.writeString(RESPONSE_FIELDS[3], this@MoreInfo.saleProductTitle)
            writer.writeString(RESPONSE_FIELDS[4], this@MoreInfo.saleProductDescContent)
        }

        companion object {
            /**
             * saleProductId is the only Int field; the rest are strings.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("salePageId", "salePageId", null, true, null),
                ResponseField.forInt("saleProductId", "saleProductId", null, true, null),
                ResponseField.forString("saleProductTitle", "saleProductTitle", null, true, null),
                ResponseField.forString("saleProductDescContent", "saleProductDescContent", null, true, null)
            )

            /**
             * The description content is kept as the raw string the server sends; nothing here
             * parses or trims it.
             */
            operator fun invoke(reader: ResponseReader): MoreInfo = reader.run {
                MoreInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    salePageId = readString(RESPONSE_FIELDS[1]),
                    saleProductId = readInt(RESPONSE_FIELDS[2]),
                    saleProductTitle = readString(RESPONSE_FIELDS[3]),
                    saleProductDescContent = readString(RESPONSE_FIELDS[4])
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<MoreInfo> = ResponseFieldMapper.invoke { reader -> MoreInfo(reader) }
        }
    }

    /**
     * Holds only a nullable videoUrl string.
     */
    data class MoreInfoVideo(
        val __typename: String = "MoreInfoVideo",
        val videoUrl: String?
    ) {
        /**
         * Writes __typename, then videoUrl.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MoreInfoVideo.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@MoreInfoVideo.videoUrl)
        }

        companion object {
            /**
             * videoUrl is optional, so a page without a video reads as null here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("videoUrl", "videoUrl", null, true, null)
            )

            /**
             * Reads videoUrl as a string without checking its form.
             */
            operator fun invoke(reader: ResponseReader): MoreInfoVideo = reader.run {
                MoreInfoVideo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    videoUrl = readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<MoreInfoVideo> = ResponseFieldMapper.invoke { reader -> MoreInfoVideo(reader) }
        }
    }

    /**
     * A titled list of content strings. Despite its name, one instance is a single item of
     * SubInfo.notKeyPropertyList.
     */
    data class NotKeyPropertyList(
        val __typename: String = "SalePageNotKeyProperty",
        val title: String?,
        val contentList: List<String?>?
    ) {
        /**
         * Writes the title and then contentList.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@NotKeyPropertyList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@NotKeyPropertyList.title)
            // Each content item is written as a plain string, nulls included.
            writer.writeList(RESPONSE_FIELDS[2], this@NotKeyPropertyList.contentList) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        }

        companion object {
            /**
             * Entry 2 is a list of scalars, so its items are read and written as strings.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("contentList", "contentList", null, true, null)
            )

            /**
             * contentList keeps null items and may itself be null.
             */
            operator fun invoke(reader: ResponseReader): NotKeyPropertyList = reader.run {
                NotKeyPropertyList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    title = readString(RESPONSE_FIELDS[1]),
                    contentList = readList<String>(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader -> reader.readString() }
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<NotKeyPropertyList> = ResponseFieldMapper.invoke { reader -> NotKeyPropertyList(reader) }
        }
    }

    /**
     * A list of short sale pages plus a count. count is read as its own field and is never checked
     * against the size of data.
     */
    data class HotList(
        val __typename: String = "SalePageHotList",
        val data: List<Data1?>?,
        val count: Int?
    ) {
        /**
         * Writes __typename, the data list and count in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@HotList.__typename)
            // Each Data1 item is written through its own marshaller, and null items are written as
            // null entries.
            writer.writeList(RESPONSE_FIELDS[1], this@HotList.data) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeInt(RESPONSE_FIELDS[2], this@HotList.count)
        }

        companion object {
            /**
             * data is a list of objects and count an Int; both are optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null),
                ResponseField.forInt("count", "count", null, true, null)
            )

            /**
             * data items are built by Data1.invoke from scoped readers, and null items are kept.
             */
            operator fun invoke(reader: ResponseReader): HotList = reader.run {
                HotList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    data = readList<Data1>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<Data1> { reader: ResponseReader -> Data1(reader) } },
                    count = readInt(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Factory wrapping HotList.invoke.
             */
            fun Mapper(): ResponseFieldMapper<HotList> = ResponseFieldMapper.invoke { reader -> HotList(reader) }
        }
    }

    /** One hot-list entry (a short sale page). */
    data class Data1(
        val __typename: String = "SalePageShort",
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val priceDisplayType: PriceDisplayType?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?
    ) {
        /**
         * Writes ten fields. priceDisplayType is written as its rawValue string, the reverse of
         * the safeValueOf mapping in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Data1.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Data1.salePageId)
            writer.writeString(RESPONSE_FIELDS[2], this@Data1.title)
            writer.writeString(RESPONSE_FIELDS[3], this@Data1.picUrl)
            writer.writeDouble(RESPONSE_FIELDS[4], this@Data1.price)
            writer.writeDouble(RESPONSE_FIELDS[5], this@Data1.suggestPrice)
            writer.writeString(RESPONSE_FIELDS[6], this@Data1.priceDisplayType?.rawValue)
            writer.writeDouble(RESPONSE_FIELDS[7], this@Data1.pairsPrice)
            writer.writeInt(RESPONSE_FIELDS[8], this@Data1.pairsPoints)
            // Each DisplayTag writes its own __typename and fragment fields, and null tags are
            // written as null entries.
            writer.writeList(RESPONSE_FIELDS[9], this@Data1.displayTags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * priceDisplayType is declared with forEnum, yet it is read and written as a string
             * and converted to PriceDisplayType in invoke. The three price-like values are
             * Doubles, and salePageId and pairsPoints are Ints.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forList("displayTags", "displayTags", null, true, null)
            )

            /**
             * A null priceDisplayType string skips safeValueOf through the safe call, leaving the
             * property null. A non-null string is passed to PriceDisplayType.safeValueOf as it is.
             */
            operator fun invoke(reader: ResponseReader): Data1 = reader.run {
                Data1(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    salePageId = readInt(RESPONSE_FIELDS[1]),
                    title = readString(RESPONSE_FIELDS[2]),
                    picUrl = readString(RESPONSE_FIELDS[3]),
                    price = readDouble(RESPONSE_FIELDS[4]),
                    suggestPrice = readDouble(RESPONSE_FIELDS[5]),
                    priceDisplayType = readString(RESPONSE_FIELDS[6])?.let { PriceDisplayType.safeValueOf(it) },
                    pairsPrice = readDouble(RESPONSE_FIELDS[7]),
                    pairsPoints = readInt(RESPONSE_FIELDS[8]),
                    displayTags = readList<DisplayTag>(RESPONSE_FIELDS[9]) { reader: ResponseReader.ListItemReader -> reader.readObject<DisplayTag> { reader: ResponseReader -> DisplayTag(reader) } }
                )
            }

            /**
             * Factory wrapping Data1.invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper.invoke { reader -> Data1(reader) }
        }
    }

    /**
     * A tag group whose content comes from the shared DisplayTag fragment. This class keeps only
     * __typename and a Fragments holder. The fragment type has the same simple name, DisplayTag,
     * which is why it is always written with its full package.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then lets Fragments write the fragment's fields into the same writer,
         * so they land at this object's level rather than under a nested key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@DisplayTag.__typename)
            this@DisplayTag.fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Only __typename is listed here; the fragment's own fields are described inside the
             * fragment type.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments reads from the same reader as __typename, because the fragment's fields
             * sit directly in this object in the response.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag = reader.run {
                DisplayTag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            /**
             * Factory wrapping DisplayTag.invoke.
             */
            fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper.invoke { reader -> DisplayTag(reader) }
        }

        /**
         * Holder for the fragment data. It has no Mapper and is built only through
         * DisplayTag.invoke.
         */
        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        ) {
            /**
             * writeFragment writes the output of the fragment's own marshaller into the enclosing
             * object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.displayTag.marshaller())
            }

            companion object {
                /**
                 * A single forFragment entry under the name __typename, through which readFragment
                 * reaches the fragment.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * If readFragment returns null, the !! throws NullPointerException, which
                 * propagates out through every enclosing invoke up to the parse call.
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
     * Holds only a layout template's title. SalePage reads these as a list whose null items are
     * dropped.
     */
    data class LayoutTemplate(
        val __typename: String = "LayoutTemplateData",
        val title: String?
    ) {
        /**
         * Writes __typename, then title.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@LayoutTemplate.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@LayoutTemplate.title)
        }

        companion object {
            /**
             * The arguments for layoutTemplate sit on SalePage's entry, not here; this table only
             * describes the fields inside one item.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            /**
             * Reads a single item; invoke never sees the null items that SalePage filters out.
             */
            operator fun invoke(reader: ResponseReader): LayoutTemplate = reader.run {
                LayoutTemplate(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    title = readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<LayoutTemplate> = ResponseFieldMapper.invoke { reader -> LayoutTemplate(reader) }
        }
    }

    /**
     * Review summary: an enable flag, the average star level as a Double, a total count and a list
     * of sample reviews. totalReviewQty is read separately and need not equal the size of reviews.
     */
    data class SalePageReviewPreview(
        val __typename: String = "SalePageReviewPreview",
        val isEnable: Boolean?,
        val averageStarLevel: Double?,
        val totalReviewQty: Int?,
        val reviews: List<Review?>?
    ) {
        /**
         * Writes the five fields in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageReviewPreview.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@SalePageReviewPreview.isEnable)
            writer.writeDouble(RESPONSE_FIELDS[2], this@SalePageReviewPreview.averageStarLevel)
            writer.writeInt(RESPONSE_FIELDS[3], this@SalePageReviewPreview.totalReviewQty)
            // Null Review items are written as null entries, so the list keeps its length.
            writer.writeList(RESPONSE_FIELDS[4], this@SalePageReviewPreview.reviews) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * averageStarLevel is a Double and totalReviewQty an Int; reviews is a list of
             * objects.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null),
                ResponseField.forDouble("averageStarLevel", "averageStarLevel", null, true, null),
                ResponseField.forInt("totalReviewQty", "totalReviewQty", null, true, null),
                ResponseField.forList("reviews", "reviews", null, true, null)
            )

            /**
             * Each review is built by Review.invoke; the reviews list keeps nulls and is not
             * sorted or trimmed here.
             */
            operator fun invoke(reader: ResponseReader): SalePageReviewPreview = reader.run {
                SalePageReviewPreview(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isEnable = readBoolean(RESPONSE_FIELDS[1]),
                    averageStarLevel = readDouble(RESPONSE_FIELDS[2]),
                    totalReviewQty = readInt(RESPONSE_FIELDS[3]),
                    reviews = readList<Review>(RESPONSE_FIELDS[4]) { reader: ResponseReader.ListItemReader -> reader.readObject<Review> { reader: ResponseReader -> Review(reader) } }
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<SalePageReviewPreview> = ResponseFieldMapper.invoke { reader -> SalePageReviewPreview(reader) }
        }
    }

    /**
     * A single review with a Timestamp dateTime and a Double star level. userName and content are
     * kept exactly as the server sends them.
     */
    data class Review(
        val __typename: String = "SalePageReview",
        val userName: String?,
        val dateTime: Timestamp?,
        val starLevel: Double?,
        val skuName: String?,
        val content: String?
    ) {
        /**
         * Writes the six fields in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Review.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Review.userName)
            // The cast relies on entry 2 being a forCustomType field; dateTime goes through the
            // CustomType.TIMESTAMP adapter.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Review.dateTime)
            writer.writeDouble(RESPONSE_FIELDS[3], this@Review.starLevel)
            writer.writeString(RESPONSE_FIELDS[4], this@Review.skuName)
            writer.writeString(RESPONSE_FIELDS[5], this@Review.content)
        }

        companion object {
            /**
             * Entry 2 is the only custom-type field; starLevel is a Double, so fractional levels
             * are kept.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("userName", "userName", null, true, null),
                ResponseField.forCustomType("dateTime", "dateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forDouble("starLevel", "starLevel", null, true, null),
                ResponseField.forString("skuName", "skuName", null, true, null),
                ResponseField.forString("content", "content", null, true, null)
            )

            /**
             * dateTime is decoded by the scalar adapters passed to parse, and a null value in the
             * response stays null.
             */
            operator fun invoke(reader: ResponseReader): Review = reader.run {
                Review(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    userName = readString(RESPONSE_FIELDS[1]),
                    dateTime = readCustomType<Timestamp>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    starLevel = readDouble(RESPONSE_FIELDS[3]),
                    skuName = readString(RESPONSE_FIELDS[4]),
                    content = readString(RESPONSE_FIELDS[5])
                )
            }

            /**
             * Factory wrapping Review.invoke.
             */
            fun Mapper(): ResponseFieldMapper<Review> = ResponseFieldMapper.invoke { reader -> Review(reader) }
        }
    }

    /**
     * Delivery settings held as plain scalars: a list of Int periods, a maximum count, a provider
     * string and an Int option. No limit is enforced between deliverPeriodList and maxDeliverCount
     * here.
     */
    data class RegularSalePageSetting(
        val __typename: String = "RegularSalePageSetting",
        val deliverPeriodList: List<Int?>?,
        val maxDeliverCount: Int?,
        val regularOrderProvider: String?,
        val salePageOption: Int?
    ) {
        /**
         * Writes the five fields in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@RegularSalePageSetting.__typename)
            // Each period goes out through writeInt, so null items become null entries.
            writer.writeList(RESPONSE_FIELDS[1], this@RegularSalePageSetting.deliverPeriodList) { value, listItemWriter -> value?.forEach { listItemWriter.writeInt(it) } }
            writer.writeInt(RESPONSE_FIELDS[2], this@RegularSalePageSetting.maxDeliverCount)
            writer.writeString(RESPONSE_FIELDS[3], this@RegularSalePageSetting.regularOrderProvider)
            writer.writeInt(RESPONSE_FIELDS[4], this@RegularSalePageSetting.salePageOption)
        }

        companion object {
            /**
             * Entry 1 is a list of Int scalars, so both sides use the Int item reader and writer.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("deliverPeriodList", "deliverPeriodList", null, true, null),
                ResponseField.forInt("maxDeliverCount", "maxDeliverCount", null, true, null),
                ResponseField.forString("regularOrderProvider", "regularOrderProvider", null, true, null),
                ResponseField.forInt("salePageOption", "salePageOption", null, true, null)
            )

            /**
             * deliverPeriodList items are read with readInt on each list item; a null item stays
             * null and a null list stays null.
             */
            operator fun invoke(reader: ResponseReader): RegularSalePageSetting = reader.run {
                RegularSalePageSetting(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    deliverPeriodList = readList<Int>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readInt() },
                    maxDeliverCount = readInt(RESPONSE_FIELDS[2]),
                    regularOrderProvider = readString(RESPONSE_FIELDS[3]),
                    salePageOption = readInt(RESPONSE_FIELDS[4])
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<RegularSalePageSetting> = ResponseFieldMapper.invoke { reader -> RegularSalePageSetting(reader) }
        }
    }

    /**
     * The page's category placement: one major category object and a list of mirror category
     * objects.
     */
    data class SalePageWelneRex(
        val __typename: String = "SalePageWelneRex",
        val salePageId: Int?,
        val majorShopCategory: MajorShopCategory?,
        val mirrorShopCategoryList: List<MirrorShopCategoryList?>?
    ) {
        /**
         * Writes the id, the major category through its marshaller, and the mirror list, in table
         * order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageWelneRex.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@SalePageWelneRex.salePageId)
            writer.writeObject(RESPONSE_FIELDS[2], this@SalePageWelneRex.majorShopCategory?.marshaller())
            // Null mirror categories are written as null entries.
            writer.writeList(RESPONSE_FIELDS[3], this@SalePageWelneRex.mirrorShopCategoryList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * salePageId is an Int here, unlike MoreInfo.salePageId.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forObject("majorShopCategory", "majorShopCategory", null, true, null),
                ResponseField.forList("mirrorShopCategoryList", "mirrorShopCategoryList", null, true, null)
            )

            /**
             * Builds both category types from scoped readers; the mirror list keeps null items.
             */
            operator fun invoke(reader: ResponseReader): SalePageWelneRex = reader.run {
                SalePageWelneRex(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    salePageId = readInt(RESPONSE_FIELDS[1]),
                    majorShopCategory = readObject<MajorShopCategory>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> MajorShopCategory(reader) },
                    mirrorShopCategoryList = readList<MirrorShopCategoryList>(RESPONSE_FIELDS[3]) { reader: ResponseReader.ListItemReader -> reader.readObject<MirrorShopCategoryList> { reader: ResponseReader -> MirrorShopCategoryList(reader) } }
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<SalePageWelneRex> = ResponseFieldMapper.invoke { reader -> SalePageWelneRex(reader) }
        }
    }

    /**
     * Same shape and default __typename as MirrorShopCategoryList, but a separate type, so a value
     * of one cannot be passed where the other is expected.
     */
    data class MajorShopCategory(
        val __typename: String = "WelneRex",
        val categoryId: Int?,
        val categoryName: String?
    ) {
        /**
         * Writes the id and name in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MajorShopCategory.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@MajorShopCategory.categoryId)
            writer.writeString(RESPONSE_FIELDS[2], this@MajorShopCategory.categoryName)
        }

        companion object {
            /**
             * Must stay in step with the fields the query document selects under
             * majorShopCategory.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null)
            )

            /**
             * Reads the category id as Int and the name as String.
             */
            operator fun invoke(reader: ResponseReader): MajorShopCategory = reader.run {
                MajorShopCategory(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    categoryId = readInt(RESPONSE_FIELDS[1]),
                    categoryName = readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<MajorShopCategory> = ResponseFieldMapper.invoke { reader -> MajorShopCategory(reader) }
        }
    }

    /**
     * One element of SalePageWelneRex.mirrorShopCategoryList, read with the same field layout as
     * MajorShopCategory.
     */
    data class MirrorShopCategoryList(
        val __typename: String = "WelneRex",
        val categoryId: Int?,
        val categoryName: String?
    ) {
        /**
         * Writes the id and name in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MirrorShopCategoryList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@MirrorShopCategoryList.categoryId)
            writer.writeString(RESPONSE_FIELDS[2], this@MirrorShopCategoryList.categoryName)
        }

        companion object {
            /**
             * A separate copy of the same three entries used by MajorShopCategory; changing one
             * does not change the other.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null)
            )

            /**
             * Returns a category whose id and name may both be null.
             */
            operator fun invoke(reader: ResponseReader): MirrorShopCategoryList = reader.run {
                MirrorShopCategoryList(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    categoryId = readInt(RESPONSE_FIELDS[1]),
                    categoryName = readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<MirrorShopCategoryList> = ResponseFieldMapper.invoke { reader -> MirrorShopCategoryList(reader) }
        }
    }

    /**
     * Wraps the list of brand tags related to the page.
     */
    data class SalePageRelatedProductBrand(
        val __typename: String = "SalePageRelatedProductBrand",
        val productBrandTags: List<ProductBrandTag?>?
    ) {
        /**
         * Writes __typename, then the tag list.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageRelatedProductBrand.__typename)
            // Null tags are written as null entries.
            writer.writeList(RESPONSE_FIELDS[1], this@SalePageRelatedProductBrand.productBrandTags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The single list entry is optional, so a page without related brands can read as
             * null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("productBrandTags", "productBrandTags", null, true, null)
            )

            /**
             * Each tag is built by ProductBrandTag.invoke, and null items are kept.
             */
            operator fun invoke(reader: ResponseReader): SalePageRelatedProductBrand = reader.run {
                SalePageRelatedProductBrand(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    productBrandTags = readList<ProductBrandTag>(RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader -> reader.readObject<ProductBrandTag> { reader: ResponseReader -> ProductBrandTag(reader) } }
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<SalePageRelatedProductBrand> = ResponseFieldMapper.invoke { reader -> SalePageRelatedProductBrand(reader) }
        }
    }

    /**
     * A brand tag held as a key string and a display name, both nullable.
     */
    data class ProductBrandTag(
        val __typename: String = "RelatedProductBrandTag",
        val tagKey: String?,
        val name: String?
    ) {
        /**
         * Writes tagKey, then name.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ProductBrandTag.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ProductBrandTag.tagKey)
            writer.writeString(RESPONSE_FIELDS[2], this@ProductBrandTag.name)
        }

        companion object {
            /**
             * Both tagKey and name are strings and optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("tagKey", "tagKey", null, true, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            /**
             * Reads the two strings without checking that tagKey is present.
             */
            operator fun invoke(reader: ResponseReader): ProductBrandTag = reader.run {
                ProductBrandTag(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    tagKey = readString(RESPONSE_FIELDS[1]),
                    name = readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<ProductBrandTag> = ResponseFieldMapper.invoke { reader -> ProductBrandTag(reader) }
        }
    }

    /**
     * Extra listing info: a loyalty-point flag and optional size-chart data.
     */
    data class SalePageListingAdditionalInfo(
        val __typename: String = "SalePageListingAdditionalInfo",
        val isLoyaltyPointExcluded: Boolean?,
        val specChartData: SpecChartData?
    ) {
        /**
         * Writes the flag, then specChartData through its marshaller, or null when it is null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageListingAdditionalInfo.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@SalePageListingAdditionalInfo.isLoyaltyPointExcluded)
            writer.writeObject(RESPONSE_FIELDS[2], this@SalePageListingAdditionalInfo.specChartData?.marshaller())
        }

        companion object {
            /**
             * Entry 2 is a nested object, read by SpecChartData.invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isLoyaltyPointExcluded", "isLoyaltyPointExcluded", null, true, null),
                ResponseField.forObject("specChartData", "specChartData", null, true, null)
            )

            /**
             * A null specChartData in the response leaves the property null, and
             * SpecChartData.invoke is not called.
             */
            operator fun invoke(reader: ResponseReader): SalePageListingAdditionalInfo = reader.run {
                SalePageListingAdditionalInfo(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    isLoyaltyPointExcluded = readBoolean(RESPONSE_FIELDS[1]),
                    specChartData = readObject<SpecChartData>(RESPONSE_FIELDS[2]) { reader: ResponseReader -> SpecChartData(reader) }
                )
            }

            /**
             * Factory wrapping invoke.
             */
            fun Mapper(): ResponseFieldMapper<SalePageListingAdditionalInfo> = ResponseFieldMapper.invoke { reader -> SalePageListingAdditionalInfo(reader) }
        }
    }

    /**
     * specChartVersion is a String while specChartId is an Int, matching the field kinds in its
     * table.
     */
    data class SpecChartData(
        val __typename: String = "SpecChartData",
        val title: String?,
        val specChartId: Int?,
        val specChartVersion: String?
    ) {
        /**
         * Writes the four fields in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SpecChartData.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@SpecChartData.title)
            writer.writeInt(RESPONSE_FIELDS[2], this@SpecChartData.specChartId)
            writer.writeString(RESPONSE_FIELDS[3], this@SpecChartData.specChartVersion)
        }

        companion object {
            /**
             * The last table in the tree; like the others, its positions are shared by marshaller
             * and invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forInt("specChartId", "specChartId", null, true, null),
                ResponseField.forString("specChartVersion", "specChartVersion", null, true, null)
            )

            /**
             * Reads title, id and version; only a missing __typename makes it throw.
             */
            operator fun invoke(reader: ResponseReader): SpecChartData = reader.run {
                SpecChartData(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    title = readString(RESPONSE_FIELDS[1]),
                    specChartId = readInt(RESPONSE_FIELDS[2]),
                    specChartVersion = readString(RESPONSE_FIELDS[3])
                )
            }

            /**
             * Factory wrapping SpecChartData.invoke.
             */
            fun Mapper(): ResponseFieldMapper<SpecChartData> = ResponseFieldMapper.invoke { reader -> SpecChartData(reader) }
        }
    }
}
