/*
 * Shows the checkout list's shared hint bubble beside the tapped view, reusing the popup stored on
 * CheckoutListView.anchorPopup. If the bubble is already showing, it is only moved to the new
 * anchor. Otherwise it is created if missing, filled with the hint text and shown.
 */
package shoppingcart.checkout

import android.view.View
import android.widget.TextView
import app.resources.CommonIdRes
import app.shoppingcart.service.StringResourceIds
import app.theme.DimensionUtils
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView
import popup.AnchorPopup
import popup.PopupShowRunnable

class BubbleAnchorClick(private val listView: CheckoutListView) : (View) -> Unit {
    override fun invoke(view: View) {
        if (listView.anchorPopup?.popupWindow?.isShowing == true) {
            listView.anchorPopup?.apply {
                showAtAnchor(view)
                val xOffset = DimensionUtils.dpToPx(200F, view.context.resources.displayMetrics)
                val yOffset = DimensionUtils.dpToPx(-30F, view.context.resources.displayMetrics)
                // A width and height of -1 keep the popup's current size, so only its anchor and
                // offsets change.
                popupWindow.update(view, xOffset, yOffset, -1, -1)
            }
        } else {
            // The popup is created only when missing, so the dismiss listener is attached once and
            // later clicks reuse the same popup.
            listView.anchorPopup = listView.anchorPopup ?: AnchorPopup(listView.context).apply {
                onDismissListener = DismissBubbleListener(listView)
            }
            listView.anchorPopup?.apply {
                val txt = listView.context.getString(StringResourceIds.shoppingcart_checkout_radio_bubble_hint)
                val messageTextView = popupWindow.contentView.findViewById<TextView>(CommonIdRes.bubble_hint_message)
                messageTextView.text = txt
                messageTextView.maxWidth = DimensionUtils.dpToPx(135F, messageTextView.context.resources.displayMetrics)
            }
            listView.anchorPopup?.apply {
                showAtAnchor(view)
                val xOffset = DimensionUtils.dpToPx(200F, view.context.resources.displayMetrics)
                val yOffset = DimensionUtils.dpToPx(-30F, view.context.resources.displayMetrics)
                // Positioning is posted to the view's message queue instead of being done inline,
                // so it runs after this click handler returns.
                view.post(PopupShowRunnable(this, view, xOffset, yOffset))
            }
        }
    }
}
