/*
 * Keeps the cart's default JSON in SharedPreferences under one key, and offers helpers that unwrap
 * a "Data" object and write quantities into matching entries. The lateinit preferences field must
 * be assigned before loading or saving.
 */
package app.shoppingcart.service

import android.content.SharedPreferences
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import session.CartActions
import session.SalePageWrapper2

internal class ShoppingCartLocalStore {

    fun loadDefaultData(): JsonObject {
        // Stored text that is not a JSON object makes asJsonObject throw.
        return JsonParser.parseString(
            preferences.getString(
                "com.torlanix.shoppingcart.default.data",
                null
            )
        ).asJsonObject
    }

    fun saveDefaultData(data: String?) {
        // commit() writes synchronously and its result is ignored; a null data removes the key.
        preferences.edit().putString(
            "com.torlanix.shoppingcart.default.data",
            data
        ).commit()
    }

    internal lateinit var preferences: SharedPreferences

    internal var cartData: CartActions.CartAction? = null

    internal companion object {

        /**
         * A "Data" member that is present but not an object throws in asJsonObject instead of
         * reaching the empty fallback.
         */
        internal fun getDataObject(obj: JsonObject): JsonObject {
            val data = obj.get("Data")
            if (data != null) {
                val ret = data.asJsonObject
                if (ret != null) {
                    return ret
                }
            }
            return JsonObject()
        }

        /** Sets "Qty" to the cart item's quantity on every entry that matches it. */
        internal fun addQtyToMatchingItems(
            array: JsonArray?,
            cartItem: SalePageWrapper2
        ) {
            if (array != null) {
                for (item in array) {
                    val matchingObject = item.asJsonObject
                    val salePageId = matchingObject.get("SalePageId").asInt
                    val skuId = matchingObject.get("SaleProductSKUId").asInt
                    val groupSeq = matchingObject.get("SalePageGroupSeq").asInt
                    // Same four-field match as CartItemMatcher, with a JSON null pair taken as
                    // points-pay ID 0.
                    val pointsPayId = if (!matchingObject.get("PointsPayPair").isJsonNull) {
                        matchingObject.get("PointsPayPair").asJsonObject.get(
                            "PointsPayId"
                        ).asInt
                    } else {
                        0
                    }
                    if (salePageId == cartItem.getSalePageId() && skuId == cartItem.getSaleProductSkuId() &&
                        groupSeq == cartItem.groupSeq && pointsPayId == cartItem.getPointsPayId()
                    ) {
                        // addProperty replaces any existing "Qty", so each matching entry ends
                        // with exactly this quantity.
                        matchingObject.addProperty("Qty", cartItem.quantity)
                    }
                }
            }
        }
    }
}
