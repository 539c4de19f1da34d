/*
 * Builds the data the product page needs for one sale page by running GraphQL operations and
 * mapping the nullable results into app models. querySalePage awaits three queries in turn (main
 * info, extra and realtime) and merges them into a SalePageDataHolder. When the extra data names a
 * spec chart by id and version, it also fetches that chart's HTML from the spec chart repository.
 * If the main queries return GraphQL errors, getSalePageException turns them into a thrown
 * exception with a sale page error serial. IxroRix cards and smart tags are fetched separately
 * through querySalePageThirdPartyInfo, and only when their flags are on.
 */
package com.torlanix.product

import api.getBenefitData
import api.getData
import brand.info.RelatedBrandInfo
import brand.info.SalePageListingAdditionalInfo
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.graphql.api.type.SmartTagPageType
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.product.data.SalePageReview
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartViewData
import app.errorcode.ErrorSerialFormat
import recommend.ProductInfo
import productdetail.MainInfoPair
import productdetail.ProductDetailContent
import productdetail.SalePageHotList
import productdetail.SalePageRealTimeDataResponse as SalePageRealTimeData2
import productdetail.SalePageWelneRexData
import app.dordaren.unwrapWithErrors
import app.salepage.ui.SalePageOrder
import app.settings.AppConfig
import app.sytelio.IxroRixCardData

class SalePageRepo(
    internal val dataSource: ProductPageRelatedDataSource,
    internal val recommendProductARepo: ProductPageRecommendARepo,
    internal val recommendProductBRepo: ProductPageRecommendBRepo,
    private val productSpecChartRepo: ProductSpecChartRepository
) {
    /**
     * These are mutable and start as default ProductInfo instances, so other code in the module
     * can replace them.
     */
    internal var loadingStateA = ProductInfo()
    internal var loadingStateB = ProductInfo()

    /**
     * Returns the SKUs the member is subscribed to for back-in-stock notices. A null at any step
     * of the response path gives an empty list, while GraphQL errors are rethrown as sale page
     * exceptions.
     */
    suspend fun queryBackInStockSubscribedBySalePageId(
        salePageId: String,
        memberCode: String
    ): List<Android_getBackInStockQuery.SkuList> {
        // The minimum app version from AppConfig is converted with toInt before it is passed to
        // the query.
        val operation = Android_getBackInStockQuery(
            AppConfig.minAppVersion.toInt(),
            salePageId,
            memberCode
        )

        return getBenefitData(operation).unwrapWithErrors { errors, _ ->
            val exception = getSalePageException(errors)
            exception.toString()
            throw exception
        }.backInStock?.subscribedSku?.skuList ?: emptyList()
    }

    /**
     * The three queries are awaited one after another, not in parallel. If any of them throws, no
     * holder is built and the exception reaches the caller.
     */
    suspend fun querySalePage(shopId: Int, salePageId: String): SalePageDataHolder {
        val salePageInfo = querySalePageInfo(shopId, salePageId)
        val salePageExtra = querySalePageExtra(shopId, salePageId)
        val salePageRealtimeInfo = querySalePageRealtimeInfo(shopId, salePageId)

        val infoA = salePageInfo.salePage?.mainInfo
        val infoB = salePageExtra.salePage?.mainInfo
        // The pair is built only when both the info and extra responses carry mainInfo. If either
        // is missing, Data receives null.
        val mainInfo = if (infoA != null && infoB != null) MainInfoPair(infoA, infoB) else null
        val v2Data = Data(mainInfo)
        val salePageV2Info = SalePageV2Info().apply {
            this.data = v2Data
        }

        val productDetailContent = ProductDetailContent(salePageExtra.salePage?.subInfo)

        val hot = SalePageHotList(salePageExtra.salePage?.hotList)

        // Keeps only the titles of the layout template entries, in order, and drops entries whose
        // title is null.
        val layout = salePageExtra.salePage?.layoutTemplate?.toList().orEmpty()
            .mapNotNull { it.title }

        // A missing realTimeData block gives a default SalePageRealTimeData instead of null.
        val sale = salePageRealtimeInfo.salePage?.realTimeData.let {
            it?.let {
                SalePageRealTimeData(SalePageRealTimeData2(it))
            } ?: SalePageRealTimeData()
        }

        // Reads stock only from the first sellingQty entry. A null or empty list gives 0.
        val stockQty = salePageRealtimeInfo.salePage?.sellingQty?.toList()
            .orEmpty().getOrNull(0)?.stockQty ?: 0

        // A missing preview becomes disabled with 0.0 stars, 0 reviews and no entries. Null review
        // entries are kept, not dropped, and become reviews with empty strings, timestamp 0L and
        // star level 0.
        val preview = salePageExtra.salePage?.salePageReviewPreview.let {
            SalePageReviewPreview(
                it?.isEnable ?: false,
                it?.averageStarLevel ?: 0.0,
                it?.totalReviewQty ?: 0,
                it?.reviews?.map { data ->
                    SalePageReview(
                        data?.userName ?: "",
                        data?.dateTime?.timestamp?.toLong() ?: 0L,
                        data?.starLevel?.toInt() ?: 0,
                        data?.skuName ?: "",
                        data?.content ?: ""
                    )
                } ?: emptyList()
            )
        }

        // 如果有包月訂購設定，則回傳包月訂購設定
        val regularOrder = if (RegularSalePageChecker.isRegularOrderSalePage(salePageV2Info.data?.MajorList.orEmpty())) {
            // The check reads MajorList from the salePageV2Info built above, and a null list is
            // treated as empty. So the regular order setting depends on the main info pair having
            // been formed.
            SalePageRegularOrder.from(salePageExtra.salePage?.regularSalePageSetting)
        } else {
            null
        }

        // The major category becomes null when its id or name is missing. Mirror categories
        // lacking either value are skipped, and a null mirror list gives an empty list.
        val welneRexData = salePageExtra.salePage?.salePageWelneRex?.let {
            SalePageWelneRexData(
                it.salePageId,
                it.majorShopCategory?.let { category ->
                    WelneRex(category.categoryId ?: return@let null, category.categoryName ?: return@let null)
                },
                it.mirrorShopCategoryList?.mapNotNull { categories ->
                    WelneRex(categories?.categoryId ?: return@mapNotNull null, categories?.categoryName ?: return@mapNotNull null)
                } ?: emptyList()
            )
        }

        // Drops any tag whose name or tagKey is null or empty. For example, key "a" with name ""
        // is removed, so each RelatedBrandInfo that is built has both values non-empty.
        val brandTags = salePageExtra.salePage?.salePageRelatedProductBrand?.productBrandTags.let { brand ->
            brand?.mapNotNull { tag ->
                if (tag?.name.isNullOrEmpty() || tag?.tagKey.isNullOrEmpty()) {
                    null
                } else {
                    RelatedBrandInfo(tag?.tagKey ?: "", tag?.name ?: "")
                }
            } ?: emptyList()
        }

        val specChartData = salePageExtra.salePage?.salePageListingAdditionalInfo?.specChartData
        // This call is awaited after all three queries, so a spec chart repository failure also
        // aborts querySalePage.
        val specChartHTMLContent = getSpecChartHTMLContent(specChartData, shopId)

        // Loyalty point exclusion defaults to false when the listing info or the flag is absent.
        val extraInfo = SalePageListingAdditionalInfo(
            salePageExtra.salePage?.salePageListingAdditionalInfo?.isLoyaltyPointExcluded ?: false
        )

        // View data is created only when the chart data, its title and the fetched HTML content
        // are all non-null. Otherwise it is null.
        val specChartViewData =
            if (specChartData != null) {
                val title = specChartData.title
                specChartHTMLContent?.let {
                    if (title == null) return@let null
                    SpecChartViewData(title, it)
                }
            } else null

        // The arguments are positional, so their order must match SalePageDataHolder's
        // constructor.
        return SalePageDataHolder(
            salePageV2Info,
            productDetailContent,
            hot,
            layout,
            sale,
            stockQty,
            preview,
            regularOrder,
            welneRexData,
            brandTags,
            extraInfo,
            specChartViewData
        )
    }

    /**
     * Each third-party source is queried only when its flag is true, and the two run in sequence.
     * A disabled source yields an empty card list or smart tag data with two empty lists.
     */
    suspend fun querySalePageThirdPartyInfo(
        shopId: Int,
        salePageId: String,
        isIxroRixEnabled: Boolean,
        isSmartTagEnabled: Boolean
    ): SalePageThirdPartyInfo {
        val ixroRixCardData = if (isIxroRixEnabled) {
            queryIxroRixList(shopId, salePageId)
        } else {
            emptyList()
        }

        val smartTagData = if (isSmartTagEnabled) {
            querySalePageSmartTagModule(shopId, salePageId)
        } else {
            SalePageSmartTagData(emptyList(), emptyList())
        }

        return SalePageThirdPartyInfo(ixroRixCardData, smartTagData)
    }

    private suspend fun querySalePageInfo(
        shopId: Int,
        salePageId: String
    ): Android_salePageQuery.Data {
        // Each sale page query passes shopId and salePageId with the ANDROIDAPP source type.
        val operation = Android_salePageQuery(
            shopId,
            salePageId,
            SalePageSourceType.ANDROIDAPP
        )
        return getData(operation).unwrapWithErrors { errors, _ ->
            val exception = getSalePageException(errors)
            exception.toString()
            throw exception
        }
    }

    private suspend fun querySalePageExtra(
        shopId: Int,
        salePageId: String
    ): Android_salePage_extraQuery.Data {
        // Beyond the ids, this query takes the CURATOR order name as a string, the fixed names
        // "MobileHome", "SpItemAd" and "ShopCategory", AppConfig.MAX_PAGE_SIZE and the SALEPAGE
        // promotion source type.
        val operation = Android_salePage_extraQuery(
            shopId,
            salePageId,
            SalePageSourceType.ANDROIDAPP,
            Input.fromNullable(SalePageOrder.CURATOR.toString()),
            "MobileHome",
            "SpItemAd",
            Input.fromNullable("ShopCategory"),
            AppConfig.MAX_PAGE_SIZE,
            Input.fromNullable(PromotionSourcePageType.SALEPAGE)
        )
        return getData(operation).unwrapWithErrors { errors, _ ->
            val exception = getSalePageException(errors)
            exception.toString()
            throw exception
        }
    }

    private suspend fun querySalePageRealtimeInfo(
        shopId: Int,
        salePageId: String
    ): Android_salePage_realtime_infoQuery.Data {
        val operation = Android_salePage_realtime_infoQuery(
            shopId,
            salePageId,
            SalePageSourceType.ANDROIDAPP
        )
        // Unlike the info and extra queries, this one goes through getBenefitData, the same path
        // as the back-in-stock query.
        return getBenefitData(operation).unwrapWithErrors { errors, _ ->
            val exception = getSalePageException(errors)
            exception.toString()
            throw exception
        }
    }

    private suspend fun queryIxroRixList(
        shopId: Int,
        salePageId: String
    ): List<IxroRixCardData> {
        // Requests works filtered to this one salePageId with a SINGLE filter. The first paging
        // input leaves its first argument absent, and the second passes 15, both with 0 as the
        // second argument.
        val request = Android_getIxroRixListQuery(
            shopId,
            Input.fromNullable(PagingInput(Input.absent(), 0)),
            Input.fromNullable(PagingInput(Input.fromNullable(15), 0)),
            Input.fromNullable(
                listOf(
                    WorkFilterInput(
                        "salePageId",
                        listOf(salePageId),
                        WorkFilterType.SINGLE
                    )
                )
            )
        )

        // The error handler is empty, so errors are not turned into sale page exceptions here.
        // Only the first board's works are mapped, and a null anywhere on the path gives an empty
        // list.
        return getData(request).unwrapWithErrors { _, _ -> }.let { data ->
            data?.boardModule
                ?.boardContent
                ?.boards
                ?.firstOrNull()?.workContent
                ?.works
                ?.map { work ->
                    IxroRixCardData.CardMapper.fromWork(work)
                }
                .orEmpty()
        }
    }

    private suspend fun querySalePageSmartTagModule(
        shopId: Int,
        salePageId: String
    ): SalePageSmartTagData {
        val request = Android_smartTagDataQuery(
            shopId,
            SmartTagPageType.SALEPAGE,
            salePageId,
            true
        )
        // A null smart tag page is replaced by a Page with an empty tag list before it is wrapped,
        // so the result always has a page to read.
        return getData(request).unwrapWithErrors { _, _ -> }.let { data ->
            data.smartTag.page
        }.let { page ->
            page ?: Android_smartTagDataQuery.Page(tags = emptyList())
        }.let {
            SalePageSmartTagData(it)
        }
    }

    /**
     * Returns null without calling the repository when the chart data, its id or its version is
     * missing. Otherwise it returns the content field of the repository response, which may itself
     * be null.
     */
    private suspend fun getSpecChartHTMLContent(data: Android_salePage_extraQuery.SpecChartData?, shopId: Int): String? {
        if (data == null) return null
        val specChartId = data.specChartId ?: return null
        val specChartVersion = data.specChartVersion ?: return null

        return productSpecChartRepo.getSpecChartById(
            shopId,
            specChartId,
            specChartVersion
        ).data.content
    }

    // Turns the first GraphQL error into an exception carrying a sale page error serial.
    private fun getSalePageException(errors: List<Error>): Exception {
        // Only the first error is read; an empty list throws IndexOutOfBoundsException here. A
        // missing or non-String "code" attribute falls to the "99" sale page serial below.
        val code = errors[0].customAttributes["code"] as String?
        val message = errors[0].message
        // Known codes map to fixed serial suffixes, and unrecognized codes fall to "99". For
        // FETCH_API_ERROR the message is checked case-sensitively: "request timeout" gives "03",
        // while "Timeout" or any other text gives "04".
        return if (code != null) {
            when (code) {
                "SALEPAGE_MAIN_INFO_ERROR" -> Exception(getErrorCode("01"))
                "CACHE_ERROR" -> Exception(getErrorCode("98"))
                "SALEPAGE_SUB_INFO_ERROR" -> Exception(getErrorCode("02"))
                "FETCH_API_ERROR" -> if (message.contains("timeout")) {
                    Exception(getErrorCode("03"))
                } else {
                    Exception(getErrorCode("04"))
                }
                "SALEPAGE_MAIN_NOT_ON_SALE" -> Exception(getErrorCode("05"))
                else -> Exception(getErrorCode("99"))
            }
        } else {
            Exception(getErrorCode("99"))
        }
    }

    /**
     * Each serial combines the BFF service host, the fixed segment "001", the given suffix and the
     * SalePage page type.
     */
    private fun getErrorCode(code: String): String =
        ErrorSerialFormat.buildSerial(ErrorSerialFormat.ServiceHost.BFF, "001", code, ErrorSerialFormat.PageType.SalePage)
}
