package app.cart.daldenex

import app.errorcode.ErrorSerialFormat
import app.shoppingcart.service.ServiceErrorMessage
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import returncode.ApiReturnCode
import session.CartErrorCallback
import session.CartLoadCallback

/** The cart loaded through the cart dialog (select all / first load): the presenter handles its return code. */
class CartSelectAllCallback(private val presenter: ShoppingCartPresenter) : CartLoadCallback {
    override fun onCartLoaded(shoppingCart: ShoppingCartV4) {
        presenter.handleReturnCode(ApiReturnCode.from(shoppingCart.returnCode), shoppingCart)
    }
}

/** The recalculated cart (after an edit): the presenter handles its return code. */
class CartLoadSuccessCallback(private val presenter: ShoppingCartPresenter) : CartLoadCallback {
    override fun onCartLoaded(shoppingCart: ShoppingCartV4) {
        presenter.handleReturnCode(ApiReturnCode.from(shoppingCart.returnCode), shoppingCart)
    }
}

/** The recalculation failed: the page leaves its loading state and shows the error with its serial. */
class CartLoadErrorCallback(private val presenter: ShoppingCartPresenter) : CartErrorCallback {
    override fun onFailure(serviceType: ErrorSerialFormat.ServiceHost, errorMessage: String, throwable: Throwable?) {
        presenter.view.showEditMode()
        val message = ServiceErrorMessage.getMessage(serviceType, errorMessage) ?: return
        presenter.view.showError(message)
        presenter.view.showException(message, throwable)
    }
}
