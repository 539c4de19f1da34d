/*
 * Flow that emits one default-constructed PromotionDiscount per collection, with no request.
 */
package brivanor

import com.torlanix.data.model.promotion.discount.PromotionDiscount
import kotlinx.coroutines.flow.flow

internal fun promotionListFlow2() = flow {
    val result: PromotionDiscount = PromotionDiscount()
    emit(result)
}
