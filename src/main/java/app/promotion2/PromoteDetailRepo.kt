package app.promotion2

import android.content.Context
import android.content.SharedPreferences

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import app.cart.item.SalePageItem
import app.price.PriceFormatter
import app.productcard.ProductCardConfig
import app.promotion.cart.PromoteCartPromptStore
import app.promotion.detail.PromotionDetailGiftItem
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings

import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.HashMap

class PromoteDetailRepo {

    private var context: Context? = null
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var promotionStore: PromoteCartPromptStore
    private lateinit var salePageStore: LocaleCurrencySettings
    private lateinit var memberStore: ProductCardConfig

    private suspend fun fetchPromotionDataOnIo(
        sShopPageSize: Int,
        page: Int,
        sortedType: Int,
        sBrandPageSize: Int,
        startDate: String?,
        endDate: String?,
        brandFilterList: String?
    ): GetPromotionEngineTelreMexContinuation {
        val apiVersion = AppConfig.getMinAppVersion()
        // The continuation is built on the IO dispatcher so the caller's thread is not held while
        // it is constructed.
        return withContext(Dispatchers.IO) {
            GetPromotionEngineTelreMexContinuation(
                apiVersion,
                sShopPageSize,
                page,
                sortedType,
                sBrandPageSize,
                startDate,
                endDate,
                brandFilterList
            )
        }
    }

    private suspend fun fetchPromotionDataForGroup(
        sShopPageSize: Int,
        page: Int,
        sortedType: Int,
        sBrandPageSize: Int,
        startDate: String?,
        endDate: String?
    ) = fetchPromotionDataOnIo(
        sShopPageSize,
        page,
        sortedType,
        sBrandPageSize,
        startDate,
        endDate,
        null
    )

    suspend fun fetchPromoteTelreMexByGroups(
        sShopPageSize: Int,
        sBrandPageSize: Int,
        brandFilterList: ArrayList<PromotionEngineGroup>,
        useIoFetch: Boolean,
        brandFilter: String?
    ): HashMap<String, Any> {
        val promotionDataMap = hashMapOf<String, Any>()
        // Every group is fetched from the first page with sort type 0; no paging is done here.
        val page = 0
        val sortedTypeValue = 0

        brandFilterList.forEach { group ->
            val startDate = group.tagId
            // With useIoFetch the group's tagId goes in as endDate with startDate null and
            // brandFilter passed on; otherwise tagId goes in as startDate with no end date and no
            // brand filter.
            val apiContinuation = if (useIoFetch) {
                fetchPromotionDataOnIo(
                    sShopPageSize,
                    page,
                    sortedTypeValue,
                    sBrandPageSize,
                    null,
                    startDate,
                    brandFilter
                )
            } else {
                fetchPromotionDataForGroup(
                    sShopPageSize,
                    page,
                    sortedTypeValue,
                    sBrandPageSize,
                    startDate,
                    null
                )
            }
            // Keys are group tagIds, so two groups with the same tagId leave only the later
            // group's continuation in the map.
            promotionDataMap[group.tagId] = apiContinuation
        }

        return promotionDataMap
    }

    suspend fun fetchPromotionEngineDetail(promoteId: Int): PromotionEngineDetail {
        val isMatchedResponse = WebApiClient.isMatchedUserScopes(AppConfig.getMinAppVersion(), promoteId)
        // Only a successful scope match carries a member card id
        val memberCardId =
            if (isMatchedResponse.returnCode == "API0001") {
                // A matched response with no data still falls back to 0, so a member card id of 0
                // means no member card.
                isMatchedResponse.data?.memberCardId ?: 0L
            } else {
                0L
            }

        return WebApiClient.getPromotionEngineDetail(
            AppConfig.getMinAppVersion(),
            promoteId,
            AppConfig.MAX_PAGE_SIZE,
            "AndroidApp",
            memberCardId
        )
    }

    suspend fun fetchSalePageV2Info(salePageId: SalePageItem): SalePageWrapper {
        val salePageInfo =
            WebApiClient.webCdnService.getSalePageV2Info(
                AppConfig.getMinAppVersion(),
                salePageId.salePage.salePageId.toString(),
                AppConfig.MAX_PAGE_SIZE,
                "AndroidApp",
                true,
                null
            )

        // A response with no usable body throws here and ends the call before any wrapper is
        // built.
        val salePageV2Info = ResponseUtils.getBodyOrThrow(salePageInfo)

        val salePageWrapper = SalePageWrapper(salePageV2Info)

        // An empty wrapper is returned as is, so no real-time request is made without a sale page
        // to ask about.
        if (salePageWrapper == SalePageWrapper.EMPTY) {
            return salePageWrapper
        }

        val salePageRealTimeData =
            WebApiClient.webApiService.getSalePageRealTimeData(salePageWrapper.salePageId)

        // A real-time response with no body is replaced by the empty real-time data, so the
        // returned wrapper always has both parts set.
        return SalePageWrapper(
            salePageWrapper.salePageInfo,
            salePageRealTimeData.body() ?: SalePageRealTimeData.EMPTY
        )
    }

    fun List<PromotionEngineDetailGiftRule>?.toGiftRuleItems(promotionEngineTypeEnum: PromotionEngineTypeEnum?): List<PromotionDetailGiftItem> {
        // Without a context or any rules there is nothing to show
        val currentContext = context ?: return emptyList()
        // A null list yields an empty list, just like a missing context.
        val giftRules = this ?: return emptyList()
        return giftRules.mapIndexed { index, data ->
            PromotionDetailGiftItem(
                giftKey = when (promotionEngineTypeEnum) {
                    // Free-gift-by-price rules are keyed by collectionId; every other type uses
                    // promotionTag.
                    PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> data.collectionId.orEmpty()
                    else -> data.promotionTag.orEmpty()
                },
                giftReach = when (promotionEngineTypeEnum) {
                    // Only the two free-gift types get reach text; any other type, including null,
                    // leaves giftReach empty.
                    PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> {
                        currentContext.getString(R.string.promotion_detail_rules_gift_reach_piece, data.reachPiece.toString())
                    }

                    PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                        currentContext.getString(
                            R.string.promotion_detail_rules_gift_reach_price,
                            PriceFormatter.of(data.reachPrice).apply { withCurrencySymbol = true }.toString()
                        )
                    }

                    else -> ""
                },
                giftAmount = currentContext.getString(R.string.promotion_detail_rules_gift_qty, data.qty.toString()),
                giftImageUrl = data.picUrl.orEmpty(),
                giftIsMultipleGiftAllowed = data.isMultiplePic ?: false,
                isGiftInMultiples = giftRules.size != 1,
                isTopDivisionVisible = index != 0,
                isBottomDivisionVisible = index != giftRules.lastIndex
            )
        }
    }
}
