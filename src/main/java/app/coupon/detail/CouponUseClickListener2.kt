/*
 * Handles a use-coupon click according to the type code. For type 0 the target is a
 * CouponDetailView2. A logged-out member gets a login prompt. A coupon that needs a store opens
 * the store chooser route, but only when the coupon center preference is enabled. Any other coupon
 * goes to the presenter's showCoupon. Any other type treats the target as a
 * SwitchEmailLangFragment and goes back from its activity.
 */
package app.coupon.detail

import android.view.View
import androidx.activity.ComponentActivity
import app.settings.CouponCenterPrefs
import app.couponres.R
import app.dialog.AlertDialogHelper
import app.login.LoginDialogListener
import app.member.LoginState
import app.router.CouponRoutes
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.switchemaillang.SwitchEmailLangFragment

class CouponUseClickListener2(
    private val target: Any,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val view = target as CouponDetailView2
                if (LoginState.isLoggedIn()) {
                    // The coupon is read with !!, so a logged-in click that comes before the
                    // coupon is set throws.
                    val coupon = view.coupon!!
                    if (coupon.needChooseStore) {
                        // When this preference is disabled, a coupon that needs a store does
                        // nothing on this click.
                        if (CouponCenterPrefs(view.context).isEnabled()) {
                            if (view.coupon!!.isGift()) {
                                // The chooser gets the coupon id with CouponType.Gift here; the
                                // custom case below passes CouponType.ECouponCustom instead.
                                val arg = CouponStoreChooseActivityArg(
                                    view.coupon!!.couponId,
                                    CouponType.Gift
                                )
                                CouponRoutes.toStoreChoose(arg).navigate(view.context, null)
                            }
                            if (view.coupon!!.isCustom()) {
                                val arg = CouponStoreChooseActivityArg(
                                    view.coupon!!.couponId,
                                    CouponType.ECouponCustom
                                )
                                CouponRoutes.toStoreChoose(arg).navigate(view.context, null)
                            }
                        }
                    } else {
                        view.presenter!!.showCoupon(coupon)
                    }
                } else {
                    AlertDialogHelper.showMessage(
                        view.context,
                        view.context.getString(
                            R.string
                                .coupon_take_login_dialog_message
                        ),
                        LoginDialogListener(view, 1)
                    )
                }
            }

            else -> {
                val fragment = target as SwitchEmailLangFragment
                val activity: ComponentActivity? = fragment.activity
                // The ?. call skips going back when the fragment is no longer attached to an
                // activity, since its activity is null then.
                activity?.onBackPressed()
            }
        }
    }
}
