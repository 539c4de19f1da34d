/*
 * Receives the shopping cart once a cart load delivers it.
 */
package session

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

interface CartLoadCallback {
    fun onCartLoaded(shoppingCart: ShoppingCartV4)
}
