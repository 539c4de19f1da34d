/*
 * Dialog button listener that casts target according to type. A type of 0 re-fetches stores on a
 * CouponStoreChooseActivity's view model. A type of 1 sends GoToHome to a
 * QuickCheckoutOrderInfoPopup, and any other value finishes a ProductPageActivity.
 */
package app.coupon.take2

import android.content.DialogInterface
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import com.torlanix.product.ProductPageActivity

class DialogClickHandler(
    val target: Any,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> (target as CouponStoreChooseActivity).viewModel.fetchStores()
            1 -> (target as QuickCheckoutOrderInfoPopup).onCheckoutAction(
                QuickCheckoutViewModel.CheckoutAction.GoToHome
            )

            else -> (target as ProductPageActivity).finish()
        }
    }
}
