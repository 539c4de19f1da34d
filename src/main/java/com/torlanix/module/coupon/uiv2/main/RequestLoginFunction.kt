/*
 * Shows a login prompt for a tab that needs sign-in. The prompt is a non-cancelable AlertDialog
 * with one OK button handled by DialogClickListener, which receives the activity and 1. Because it
 * cannot be cancelled, the dialog closes only through that button.
 */
package com.torlanix.module.coupon.uiv2.main

import android.app.AlertDialog
import app.resource.StringResources
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import coupon.util.CouponStrings
import app.ui.listener.DialogClickListener

internal class RequestLoginFunction(
    private val activity: CouponMainActivityV2
) : (CouponMainTabEnum) -> Unit {
    override fun invoke(tab: CouponMainTabEnum) {
        AlertDialog.Builder(activity)
            .apply {
                // Only the collected-coupon and coupon-history tabs get a specific title. Every
                // other tab gets an empty title string.
                setTitle(
                    when (tab) {
                        CouponMainTabEnum.CollectedCouponList -> {
                            activity.getString(CouponStrings.my_coupon_login_dialog_v2)
                        }
                        CouponMainTabEnum.CouponHistory -> {
                            activity.getString(CouponStrings.coupon_history_login_dialog_v2)
                        }
                        else -> ""
                    }
                )
            }
            .setPositiveButton(
                StringResources.ok,
                DialogClickListener(activity, 1)
            )
            .setCancelable(false)
            .create()
            .show()
    }
}
