/*
 * Routes a view click by kind: 0 dismisses a CustomViewDialogFragment, 1 opens the coupon list
 * page through the fragment's main view model, and any other value switches a ReminderFragment to
 * expanded mode and records a tracking string. target is cast without checks, so its type must
 * match kind.
 */
package app.dialog

import android.view.View
import app.presenter.PageType
import app.resources.StringIds
import app.telrinex.ReminderFragment
import app.telrinex.ReminderMode
import com.torlanix.base.views.dialog.CustomViewDialogFragment
import com.torlanix.module.coupon.ui.store.MelreVioListFragment

/**
 * Shared click listener; [kind] selects which target-specific handler runs.
 */
class DialogClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> { // CustomViewDialogFragment
                val d = target as CustomViewDialogFragment
                // A dialog that is not cancelable ignores the click and stays open.
                if (d.isCancelable) {
                    d.dismiss()
                }
            }
            1 -> { // CouponStoreFragment
                val d = target as MelreVioListFragment
                d.mainViewModel.openPage(PageType.CouponList.stopByScheme, "Coupon")
            }
            else -> { // ReminderFragment
                val d = target as ReminderFragment
                d.applyMode(ReminderMode.Expand)
                // The tracking label is read from string resources through the fragment's
                // activity.
                d.trackOrderAction(d.activity.getString(StringIds.fa_retail_store_delivery_trades_order_click_to_expand))
            }
        }
    }
}
