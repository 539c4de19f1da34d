/*
 * One click listener serves several screens: kind picks the action, and target is cast to the type
 * that action needs, so a mismatched pair throws. Kind 0 adds one to a product's cart quantity
 * unless the shown quantity already reaches the selling limit. Kind 1 runs a privacy dialog's
 * positive callback, kind 2 dismisses an expired-code popup, and any other kind forwards the click
 * to a PayTypeRenderer.
 */
package cart

import android.view.View
import app.deliverypayment.PayTypeRenderer
import app.dialog.DialogHelper
import app.resource.StringResources
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeExpiredPopup

class IndexedClickListener(
    private val target: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val control = target as ProductCartQtyControlView
                val qty = control.binding.qtyText.text.toString().toIntOrNull()
                // Text that does not parse counts as 0; for example, sellingQty 5 with text "5"
                // shows the limit message instead of adding one.
                if ((qty ?: 0) >= control.sellingQty) {
                    DialogHelper.showMessageDialog(
                        control.context,
                        control.context.getString(StringResources.product_cart_qty_control_over_selling_qty_message),
                        null
                    )
                } else {
                    control.currentQty = control.currentQty + 1
                    control.onQtyChanged()
                }
                control.refreshQtyControl()
            }
            1 -> (target as LineBindingPrivacyDialog).onPositiveClick?.invoke()
            2 -> (target as VerifyCodeExpiredPopup).dismiss()
            else -> (target as PayTypeRenderer).onViewClick(v)
        }
    }
}
