package uikit

import android.view.View
import app.coupon.detail.CouponDetailView2
import app.coupon.detail.LocationSettingsClickListener
import app.dialog.AlertDialogHelper
import coupon.util.CouponStrings

/**
 * Kind 2, the coupon detail page's collect button for a guest: asks the shopper to log in first;
 * OK opens the member entry (LocationSettingsClickListener kind 0).
 */
class CancelBtnClickListener(private val view: CouponDetailView2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        AlertDialogHelper.showMessageDialog(
            view.context,
            view.context.getString(CouponStrings.coupon_take_login_dialog_message),
            LocationSettingsClickListener(view, 0)
        )
    }
}
