/*
 * Fetches the gift catalog for an optional promotion detail from the web API, and exposes the
 * promotion name and gift rules with empty defaults. getGiftList maps the gift rules into a
 * request and returns the body unwrapped by ResponseUtils.getBodyOrThrow.
 */
package app.shoppingcart.cyletix

import android.content.Context
import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import app.settings.AppConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListRequest
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListResponse

class PromotionGiftCatalogRepo(
    private val context: Context,
    val promotionDetail: PromotionEngineDetailData?
) {
    /**
     * Evaluated once on first access; a null detail or a null name gives an empty string.
     */
    val name: String by lazy { promotionDetail?.name ?: "" }
    val giftRules: List<PromotionEngineDetailGiftRule> by lazy {
        promotionDetail?.giftRules ?: emptyList()
    }

    private val apiHolder: WebApiClient = WebApiClient

    suspend fun getGiftList(isReload: Boolean): GiftPromotionGiftListResponse {

        // Only one of the two lists is sent: promotion tags normally, collection ids on reload
        val tagList = if (isReload) {
            null
        } else promotionDetail?.giftRules?.map { it.promotionTag ?: "" } ?: emptyList()

        val collectionIdList = if (isReload) {
            // Rules without a collection id contribute an empty string, so three rules always give
            // three entries.
            promotionDetail?.giftRules?.map { it.collectionId ?: "" } ?: emptyList()
        } else null

        // With no detail, no request is sent and an all-null response is returned.
        if (promotionDetail == null) return GiftPromotionGiftListResponse(null, null, null)
        val service = apiHolder.webApiService

        return promotionDetail.let { detail ->
            ResponseUtils.getBodyOrThrow(
                service.getGiftPromotionGiftCatalog(
                    GiftPromotionGiftListRequest(
                        AppConfig.getMinAppVersion(),
                        detail.promotionId,
                        purchaseTagNos = tagList,
                        collectionIds = collectionIdList
                    )
                )
            )
        } ?: GiftPromotionGiftListResponse(null, null, null)
    }
}
