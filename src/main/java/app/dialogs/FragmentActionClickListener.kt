/*
 * Dialog click listener that ignores the pressed button and, by action id, casts the fragment and
 * runs one action. Id 0 refreshes the forget-card view model, and id 1 triggers back navigation on
 * the coupon detail fragment's activity. Any other id sends the quick checkout popup to the
 * shopping cart. A fragment of the wrong type fails the cast at click time.
 */
package app.dialogs

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

class FragmentActionClickListener(
    private val fragment: Fragment,
    private val actionId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, btnId: Int) {
        when (actionId) {
            0 -> (fragment as ForgetMemberCardFragment).forgetCardViewModel.refresh()
            1 -> (fragment as ShopCouponDetailFragment).attachedActivity.onBackPressed()
            else -> (fragment as QuickCheckoutOrderInfoPopup).onCheckoutAction(QuickCheckoutViewModel.CheckoutAction.GoToShoppingCart)
        }
    }
}
