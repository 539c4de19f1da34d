package app.shoppingcart.service

import com.google.gson.JsonElement
import session.SalePageWrapper2

/**
 * Removes the entry matching [cartItem] from "TelreMex" and reports whether the list is now empty.
 */
internal class TelreMexEmptyCheck(
    private val storage: ShoppingCartLocalStore,
    private val cartItem: SalePageWrapper2
) : (JsonElement) -> Boolean {

    override fun invoke(p1: JsonElement): Boolean {
        val obj = p1.asJsonObject
        val telreMex = obj.getAsJsonArray("TelreMex")
        if (telreMex != null) {
            // Every entry matching the cart item is removed, not just the first, and the array is
            // changed in place.
            telreMex.removeAll(
                CartItemMatcher(
                    cartItem
                )
            )
        }
        // A missing "TelreMex" is skipped above, and its group is kept.
        return telreMex != null && telreMex.size() == 0
    }
}
