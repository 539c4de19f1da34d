/*
 * Matches a JSON cart entry to the cart item by SKU ID alone, compared as Long values.
 */
package app.shoppingcart.service

import com.google.gson.JsonElement
import session.SalePageWrapper2

internal class SkuIdMatcher(
    private val cartItem: SalePageWrapper2
) : (JsonElement) -> Boolean {

    override fun invoke(p1: JsonElement): Boolean {
        val matchingObject = p1.asJsonObject
        return matchingObject.get("SaleProductSKUId").asLong == cartItem.getSaleProductSkuId().toLong()
    }
}
