package cartview

import app.util.UiHelper
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import session.AddToCartCallback

/**
 * The send-to-cart result on the cart screen (SendToCartSubscriber): success is toasted there;
 * a refusal's message ([showMessage]) is toasted here and the cart is shown as it stands.
 */
class AddToCartView(@JvmField val activity: ShoppingCartActivity) : AddToCartCallback {
    fun showMessage(message: String?) {
        UiHelper.showToast(activity.baseContext, message)
        activity.showCartContent()
    }
}
