package cart

import app.backpress.BackPressedCallback
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

/**
 * The cart screen's back callback (ActivityUtils.addBackCallback): a back press goes back one step,
 * popping the check-sale page to the preview or closing the screen.
 */
class PaymentPresenter(private val activity: ShoppingCartActivity) : (BackPressedCallback) -> Any? {
    override fun invoke(callback: BackPressedCallback): Any? {
        callback.goBack()
        return null
    }
}
