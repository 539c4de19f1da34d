package brivanor

import app.api.continuation.WebApiClient
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import kotlinx.coroutines.flow.FlowCollector

/**
 * The member zone's promotions for the member's CRM card (step 2 of the zone's load): one
 * WebApiClient.getShopPromotionDiscountList call with the zone's list arguments (newest first,
 * from index 0, 30 at most, every kind, from the Android app, the member's card). The arguments
 * go to that call by position: its own parameter names do not say what they carry.
 */
class ShopPromotionDiscountFlow(
    private val shopId: Int,
    private val pageSize: Int,
    private val orderBy: String,
    private val startIndex: Int,
    private val maxCount: Int,
    private val promotionType: String,
    private val source: String,
    private val memberCardId: Int,
) : suspend (FlowCollector<PromotionDiscount>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<PromotionDiscount>) {
        flowCollector.emit(
            WebApiClient.getShopPromotionDiscountList(
                shopId, pageSize, orderBy, startIndex, maxCount, promotionType, source, memberCardId, null
            )
        )
    }
}
