/*
 * Tests whether a JSON cart entry is the same item as the wrapped cart item: sale page ID, SKU ID,
 * group sequence and points-pay ID must all be equal.
 */
package app.shoppingcart.service

import com.google.gson.JsonElement
import session.SalePageWrapper2

internal class CartItemMatcher(
    private val cartItem: SalePageWrapper2
) : (JsonElement) -> Boolean {

    override fun invoke(p1: JsonElement): Boolean {
        val matchingObject = p1.asJsonObject
        // Gson's get returns null for a missing key, so each asInt here throws when the entry
        // lacks that field.
        val salePageId = matchingObject.get("SalePageId").asInt
        val skuId = matchingObject.get("SaleProductSKUId").asInt
        val groupSeq = matchingObject.get("SalePageGroupSeq").asInt
        // A JSON null pair counts as points-pay ID 0, so it matches cart items whose getPointsPayId()
        // is 0.
        val pointsPayId = if (!matchingObject.get("PointsPayPair").isJsonNull) {
            matchingObject.get("PointsPayPair").asJsonObject.get(
                "PointsPayId"
            ).asInt
        } else {
            0
        }
        return (
            salePageId == cartItem.getSalePageId() && skuId == cartItem.getSaleProductSkuId() &&
                groupSeq == cartItem.groupSeq && pointsPayId == cartItem.getPointsPayId()
            )
    }
}
