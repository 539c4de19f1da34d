/*
 * Carries the derived cart state and the detail data it came from; both nullable.
 */
package promotiondetail

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import promotionengine.PromoteCartState

data class DetailInfoEvent(
    val type: PromoteCartState?,
    val data: PromotionEngineDetailData?
)
