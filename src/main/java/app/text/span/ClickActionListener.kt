/*
 * Runs one of three click behaviours chosen by actionId, casting target to the type that behaviour
 * expects. Id 0 dismisses a bottom sheet dialog. Id 1 logs an analytics event and, when the
 * holder's context is a FragmentActivity, shows a member barcode. Any other id shows a login
 * message dialog for a coupon detail view. A target of the wrong type fails with
 * ClassCastException at click time.
 */
package app.text.span

import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import app.coupon.detail.CouponDetailView2
import app.coupon.detail.LocationSettingsClickListener
import app.dialog.AlertDialogHelper
import app.lanbetro.BrivaNorViewHolder
import app.brilavia.BarCodeRenderer
import app.resources.StringIds
import app.settings.AppConfig
import com.torlanix.base.views.custom.NyBottomSheetDialog
import coupon.util.CouponStrings

class ClickActionListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> (target as NyBottomSheetDialog).dismiss()
            1 -> {
                val holder = target as BrivaNorViewHolder
                val context = holder.context
                AnalyticsTracker.getInstance().trackGaEventTriple(
                    context.getString(StringIds.ga_ui_action),
                    context.getString(StringIds.ga_member),
                    context.getString(StringIds.ga_member_barcode)
                )
                // If the context is not a FragmentActivity, only the analytics event is sent.
                if (context is FragmentActivity) {
                    val renderer = BarCodeRenderer()
                    // The outer member barcode is shown only when both config flags are true;
                    // otherwise the regular member barcode is shown.
                    if (AppConfig.isInventoryFlagEnabled() && AppConfig.hasOuterMemberCode()) {
                        renderer.showOuterMemberBarcode(context)
                    } else {
                        renderer.showMemberBarcode(context)
                    }
                }
            }
            else -> {
                (target as CouponDetailView2).let {
                    // The dialog's click listener is a LocationSettingsClickListener built from
                    // the same view with 0.
                    AlertDialogHelper.showMessageDialog(
                        it.context,
                        it.context.getString(CouponStrings.coupon_take_login_dialog_message),
                        LocationSettingsClickListener(it, 0)
                    )
                }

            }
        }
    }
}
