/*
 * Owns a bubble hint PopupWindow tied to an anchor view. showAtAnchor registers
 * AnchorScrollListener on the anchor and sets up click dismissal. PopupShowRunnable performs the
 * actual showAsDropDown, and dismissing the window unregisters the scroll listener.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.resources.BubbleHintResources

class AnchorPopup(context: Context) {

    var onDismissListener: (() -> Unit)? = null

    val popupWindow: PopupWindow
    /**
     * One listener instance is reused, so the same reference can later be removed from an earlier
     * anchor.
     */
    val scrollListener: AnchorScrollListener = AnchorScrollListener(this)
    var anchorView: View? = null

    init {
        val view = LayoutInflater.from(context).inflate(BubbleHintResources.bubble_hint_top, null)
        popupWindow = PopupWindow(view).apply {
            animationStyle = 0
            isClippingEnabled = true
        }
    }

    fun showAtAnchor(anchor: View) {
        // Detaches from any previous anchor first, so repeated calls never leave stale scroll
        // listeners behind.
        anchorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        anchorView = anchor
        anchor.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        popupWindow.contentView.setOnClickListener(DismissClickListener(this))
        // Stops tracking the anchor once the window goes away.
        popupWindow.setOnDismissListener {
            anchorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        }
        popupWindow.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
