package app.promotion2

import android.content.Context
import android.content.SharedPreferences

import app.api.continuation.GetPromotionEngineTelreMexContinuation
import app.api.continuation.GetSellingQtyListNewContinuation
import app.api.continuation.MatchedCartTelreMexContinuation
import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import app.cart.item.SalePageItem
import v4.PriceFormatter
import app.productcard.ProductCardConfig
import app.resources.R
import promotion3.PromoteCartPromptStore
import app.promotion.detail.PromotionDetailGiftItem
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings

import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTelreMex
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import java.math.BigDecimal
import java.util.HashMap

/**
 * The promotion page's data (PromoteDetailPresenter): the promotion's detail, the products it lists a group tag at a
 * time, the member's cart lines it matches with their selling limits, a product's sale page for its SKU choice, a
 * product moved to the member's favourites; and the stores of the context it is made with (the notices already shown,
 * the currency header, the cards' price setting, the tab hint).
 */
class PromoteDetailRepo {

    private var context: Context? = null
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var promotionStore: PromoteCartPromptStore
    private lateinit var salePageStore: LocaleCurrencySettings
    private lateinit var memberStore: ProductCardConfig

    constructor(context: Context) {
        this.context = context
        sharedPreferences = context.getSharedPreferences("com.torlanix.promotion", Context.MODE_PRIVATE)
        promotionStore = PromoteCartPromptStore(context)
        salePageStore = LocaleCurrencySettings(context)
        memberStore = ProductCardConfig(context)
    }

    internal fun getPromotionStore() = promotionStore
    fun getSalePageStore() = salePageStore
    fun getMemberStore() = memberStore

    /**
     * A page of [sBrandPageSize] of the promotion [sShopPageSize]'s products from the offset [sortedType], within the
     * category [page] (0: all). The group tag, the collection and the next-result token (startDate, endDate,
     * brandFilterList) have no slot in the request and go unused.
     */
    private suspend fun fetchPromotionDataOnIo(
        sShopPageSize: Int,
        page: Int,
        sortedType: Int,
        sBrandPageSize: Int,
        startDate: String?,
        endDate: String?,
        brandFilterList: String?
    ): PromotionEngineTelreMex {
        // The request is made on the IO dispatcher so the caller's thread is not held while it runs.
        return withContext(Dispatchers.IO) {
            GetPromotionEngineTelreMexContinuation(
                sortedType / sBrandPageSize,
                sBrandPageSize,
                AppConfig.getShopId(),
                0,
                sShopPageSize,
                if (page == 0) "" else page.toString(),
                "",
                ""
            )()
        }
    }

    suspend fun fetchPromotionDataForGroup(
        shopId: Int,
        categoryId: Int,
        offset: Int,
        limit: Int,
        tagId: String?,
        attributeList: String?
    ) = fetchPromotionDataOnIo(
        shopId,
        categoryId,
        offset,
        limit,
        tagId,
        attributeList,
        null
    )

    /** The next page of a list paged by token (the free gift's reach-price promotion): [nextResultToken] from the last. */
    suspend fun fetchPromotionDataWithToken(
        shopId: Int,
        categoryId: Int,
        offset: Int,
        limit: Int,
        tagId: String?,
        collectionId: String?,
        nextResultToken: String?
    ) = fetchPromotionDataOnIo(shopId, categoryId, offset, limit, tagId, collectionId, nextResultToken)

    suspend fun fetchPromoteTelreMexByGroups(
        sShopPageSize: Int,
        sBrandPageSize: Int,
        brandFilterList: ArrayList<PromotionEngineGroup>,
        useIoFetch: Boolean,
        brandFilter: String?
    ): HashMap<String, PromotionEngineTelreMex> {
        val promotionDataMap = hashMapOf<String, PromotionEngineTelreMex>()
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

    /** The member's cart lines the promotion [promotionId] matches (the presenter's shopId slot carries the promotion). */
    suspend fun getMatchedCartTelreMex(promotionId: Int) =
        MatchedCartTelreMexContinuation(AppConfig.getShopId(), 0, promotionId.toString())

    /** How many of each SKU of [skuIds] can still be sold. */
    suspend fun getSellingQtyListNew(skuIds: ArrayList<Int>) = GetSellingQtyListNewContinuation(skuIds)

    /** Puts the sale page [salePageId] on the member's favourites (the trace list): its answer, once. */
    fun insertMemberCollection(salePageId: String, shopId: String): Flow<String> = flow {
        emit(ResponseUtils.getBodyOrThrow(WebApiClient.webApiService.getTraceSalePageInsertItem(salePageId, shopId)))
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

    @JvmName("giftRuleItemsOf")
    internal fun toGiftRuleItems(giftRules: List<PromotionEngineDetailGiftRule>?, promotionEngineTypeEnum: PromotionEngineTypeEnum?) =
        giftRules.toGiftRuleItems(promotionEngineTypeEnum)

    internal fun List<PromotionEngineDetailGiftRule>?.toGiftRuleItems(promotionEngineTypeEnum: PromotionEngineTypeEnum?): List<PromotionDetailGiftItem> {
        // Without a context or any rules there is nothing to show
        val currentContext = context ?: return emptyList()
        // A null list yields an empty list, just like a missing context.
        val giftRules = this ?: return emptyList()
        return giftRules.mapIndexed { index, data ->
            PromotionDetailGiftItem(
                giftId = when (promotionEngineTypeEnum) {
                    // Free-gift-by-price rules are keyed by collectionId; every other type uses
                    // promotionTag.
                    PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> data.collectionId.orEmpty()
                    else -> data.promotionTag.orEmpty()
                },
                rule = when (promotionEngineTypeEnum) {
                    // Only the two free-gift types get reach text; any other type, including null,
                    // leaves the rule empty.
                    PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> {
                        currentContext.getString(R.string.promotion_detail_rules_gift_reach_piece, data.reachPiece.toString())
                    }

                    PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                        currentContext.getString(
                            R.string.promotion_detail_rules_gift_reach_price,
                            PriceFormatter.of(data.reachPrice ?: BigDecimal.ZERO).apply { showSymbol = true }.toString()
                        )
                    }

                    else -> ""
                },
                title = currentContext.getString(R.string.promotion_detail_rules_gift_qty, data.qty.toString()),
                imageUrl = data.picUrl.orEmpty(),
                showMultipleImageShadow = data.isMultiplePic ?: false,
                showStepCircle = giftRules.size != 1,
                showUpStepLine = index != 0,
                showDownStepLine = index != giftRules.lastIndex
            )
        }
    }
}
