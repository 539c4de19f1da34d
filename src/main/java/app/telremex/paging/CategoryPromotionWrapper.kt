/*
 * Groups a category id with the promotions that belong to it.
 */
package app.telremex.paging

import shop.category.promotion.ShopCategoryPromotion

data class CategoryPromotionWrapper(
    val categoryId: Int,
    val promotionList: List<ShopCategoryPromotion>
)
