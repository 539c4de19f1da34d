package app.evmevio

import android.view.View
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import app.dialog.AlertDialogHelper
import app.coupon.detail.DismissDialogListener
import promotion.MutuallyExclusiveDialogHolder
import app.shoppingcart.service.StringResourceIds
import recommend.ProductCardView

// clickAction decides which kind of target the click is handled for
class ViewClickListener(val target: Any?, val clickAction: Int) : View.OnClickListener {
    /**
     * An unknown action falls to the card branch, and a target of the wrong type makes the cast
     * throw.
     */
    override fun onClick(p0: View?) {
        when (clickAction) {
            0 -> {
                val layout = target as EvmeVioLayout
                layout.closeBasket()
            }
            // The dialog only explains the mutually exclusive promotion and changes nothing.
            1 -> {
                val holder = target as MutuallyExclusiveDialogHolder
                AlertDialogHelper.showTitledDialog(
                    holder.context,
                    holder.context.getString(StringResourceIds.promotion_mutually_exclusive_dialog_title),
                    holder.context.getString(StringResourceIds.promotion_mutually_exclusive_dialog_message),
                    DismissDialogListener()
                )
            }
            else -> {
                val cardView = target as ProductCardView
                cardView.performClick()
            }
        }
    }
}
