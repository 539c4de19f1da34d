package cart

import app.errorcode.ErrorSerialFormat
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import session.CartErrorCallback
import session.CartLoadCallback

/** The screen that loads the calculated cart, under the checkout's name (rule 1; the cart presenter imports it so too). */
typealias CartManager = ShoppingCartContent

/**
 * The checkout presenter's form of [ShoppingCartContent.loadCart]: [onCart] gets the calculated
 * cart, [onError] the failing service, its code and the cause.
 */
fun ShoppingCartContent.calculateShoppingCart(
    onCart: (ShoppingCartV4) -> Unit,
    onError: (ErrorSerialFormat.ServiceHost, String, Throwable) -> Unit,
) = loadCart(
    object : CartLoadCallback {
        override fun onCartLoaded(shoppingCart: ShoppingCartV4) = onCart(shoppingCart)
    },
    object : CartErrorCallback {
        override fun onFailure(serviceType: ErrorSerialFormat.ServiceHost, errorMessage: String, throwable: Throwable?) =
            onError(serviceType, errorMessage, throwable ?: IllegalStateException(errorMessage))
    },
)
