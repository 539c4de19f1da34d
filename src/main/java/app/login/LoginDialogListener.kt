package app.login

import android.content.DialogInterface
import app.coupon.detail.LocationSettingsClickListener

/**
 * Kind 1, the coupon detail page's login prompt (CouponUseClickListener2 for a guest): OK opens the
 * login page, as the detail's other login prompt does (LocationSettingsClickListener kind 0).
 */
class LoginDialogListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        LocationSettingsClickListener(target, 0).onClick(dialog, which)
    }
}
