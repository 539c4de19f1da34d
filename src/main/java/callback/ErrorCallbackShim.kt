package callback

import com.torlanix.module.shoppingcart.ui.ShoppingCartNetworkErrorHandler

/**
 * The cart screen's load-error callback (ShoppingCartActivity passes `ErrorCallbackShim(this)` to
 * showCartDialog): the same thing as [ShoppingCartNetworkErrorHandler], which shows the network
 * error dialog with "reload" and "cancel".
 */
typealias ErrorCallbackShim = ShoppingCartNetworkErrorHandler
