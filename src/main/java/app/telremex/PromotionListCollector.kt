/*
 * Converts each promotion query result into a list of shop category promotions and emits it
 * downstream.
 */
package app.telremex

import com.torlanix.graphql.api.telreMex.Android_getShopCategoryPromotionQuery
import kotlinx.coroutines.flow.FlowCollector
import shop.category.promotion.ShopCategoryPromotion

class PromotionListCollector(private val downstream: FlowCollector<List<ShopCategoryPromotion>>)
    : FlowCollector<Android_getShopCategoryPromotionQuery.Data> {

    override suspend fun emit(value: Android_getShopCategoryPromotionQuery.Data) {
        // Null items are dropped; a missing category or list emits an empty list.
        downstream.emit(value.shopCategory?.promotionList?.filterNotNull()?.map {
            it.toString()
            ShopCategoryPromotion(it.fragments.promotion)
        }.orEmpty())
    }
}
