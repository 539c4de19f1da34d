package app.coupon.detail

import android.view.View
import androidx.activity.ComponentActivity
import app.couponres.R
import app.dialog.AlertDialogHelper
import app.telrinex.ReminderFragment
import app.telrinex.ReminderMode
import app.retailres.R as RetailR
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.switchCurrency.SwitchCurrencyFragment

/**
 * One listener for several screens. The type picks the branch, and the target must be of the class
 * that branch casts to, or a ClassCastException is thrown.
 */
class OnClickDispatcher(
    private val target: Any?,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            // Asks for confirmation before spending points. Yes leads to DialogClickListener2 type
            // 0, which calls the refund call showCouponCode.
            0 -> {
                val view = target as CouponDetailView2
                AlertDialogHelper.showAlertDialog(
                    view.context,
                    null,
                    view.context.getString(R.string.coupon_exchange_points_wording),
                    view.context.getString(R.string.dialog_btn_yes),
                    DialogClickListener2(view, 0),
                    view.context.getString(R.string.dialog_btn_no),
                    DismissClickListener(),
                    false
                )
            }

            // Toggles the favourite button to the opposite of its current checked state.
            1 -> {
                val button = target as ProductCardFavButton
                button.setChecked(!button.checkedState)
            }

            // The order reminder is collapsed to its bar and the host goes on, then the tracking
            // event is logged.
            2 -> {
                val component = target as ReminderFragment
                component.applyMode(ReminderMode.Collapse)
                component.closeHost()
                val trackingMessage = component.activity.getString(
                    RetailR.string.fa_retail_store_delivery_trades_order_confirm
                )
                component.trackOrderAction(trackingMessage)
            }

            else -> {
                val fragment = target as SwitchCurrencyFragment
                val activity: ComponentActivity? = fragment.activity
                activity?.onBackPressed()
            }
        }
    }
}
