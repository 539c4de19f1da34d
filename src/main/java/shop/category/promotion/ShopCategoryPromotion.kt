/*
 * Holds one category promotion as a value type and copies its fields from a GraphQL Promotion
 * fragment through the secondary constructor.
 */
package shop.category.promotion

import app.timestamp.Timestamp
import com.torlanix.graphql.api.fragment.Promotion

data class ShopCategoryPromotion(
    val id: Int,
    val name: String?,
    val description: String?,
    @JvmField val startTime: Timestamp?,
    @JvmField val endTime: Timestamp?,
    val conditionDiscountType: String?,
    val conditionType: String?,
    @JvmField val rules: List<String?>,
    val isPromotionEngine: Boolean // 行銷活動引擎
){
    constructor(bffPromotion: Promotion): this(
        id = bffPromotion.id,
        name = bffPromotion.name,
        description = bffPromotion.description,
        startTime = bffPromotion.startTime,
        endTime = bffPromotion.endTime,
        conditionDiscountType = bffPromotion.promotionConditionDiscountType,
        conditionType = bffPromotion.promotionConditionType,
        rules = bffPromotion.rules?.toList() ?: emptyList(),
        isPromotionEngine = bffPromotion.isPromotionEngine == true
    )
}
