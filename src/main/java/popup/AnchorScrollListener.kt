package popup

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class AnchorScrollListener(
    private val owner: AnchorPopup,
) : ViewTreeObserver.OnScrollChangedListener {

    // Hides and disables the popup content while the anchor is scrolled out above the visible area
    override fun onScrollChanged() {
        // getLocalVisibleRect fills the rect only when an anchor is set; otherwise top stays 0 and
        // the popup stays visible.
        val rect = Rect()
        owner.anchorView?.getLocalVisibleRect(rect)
        val top = rect.top
        val popupWindow = owner.popupWindow
        // A negative top means the anchor's upper edge has scrolled out of view.
        if (top < 0) {
            popupWindow.contentView.visibility = View.INVISIBLE
            popupWindow.contentView.isEnabled = false
        } else {
            popupWindow.contentView.visibility = View.VISIBLE
            popupWindow.contentView.isEnabled = true
        }
    }
}
