package app.settings

import app.helper.ShoppingCartCountHelper

/** The member's cart as the settings hand it out ([AppConfig.cartInstance]): its item count for the badges. */
object CartInstance {
    /** Fetches the cart's item count again (after a login the member's own cart counts). */
    fun refresh() {
        ShoppingCartCountHelper.refreshCartCount(null)
    }
}
