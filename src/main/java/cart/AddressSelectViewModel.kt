package cart

import android.view.View
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

/** The cart toolbar's back arrow: a tap is a back press (the screen's back callback handles it). */
class AddressSelectViewModel(private val activity: ShoppingCartActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
