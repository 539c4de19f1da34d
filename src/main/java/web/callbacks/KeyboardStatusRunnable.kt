/*
 * Checks whether the soft keyboard covers the fragment's view. If it does and the last touch lies
 * below the visible area, it scrolls and lifts the view; once the keyboard closes, the lift is
 * reset.
 */
package web.callbacks

import android.graphics.Rect
import android.view.View
import app.cms.viewholder.DensityUtils
import app.theme.DimensionUtils
import com.torlanix.web.WebViewWithControlsFragment

class KeyboardStatusRunnable(
    private val view: View,
    private val offset: Float,
    private val fragment: WebViewWithControlsFragment
) : Runnable {
    override fun run() {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val keypadHeight: Int = view.height - r.height()
        val minKeypadHeight: Int = DensityUtils.toPixels(view, 50f)
        val offPixels =
            -DimensionUtils.dpToPx(offset, view.resources.displayMetrics).toFloat()
        // Example: a view height of 2000 and a visible frame height of 1200 give a keypadHeight of
        // 800. A last touch at raw y 1500 is below the frame, so the scroll view scrolls by 300
        // and the view shifts up by offset dp.
        val scrollY = (fragment.lastTouchRawY - r.height()).toInt()
        // The keyboard counts as open when it hides more than 50dp of the view.
        if (keypadHeight > minKeypadHeight) {
            if (fragment.lastTouchRawY > r.height()) {
                val scrollView = fragment.getScrollView()
                scrollView?.scrollBy(0, scrollY)
                view.translationY = offPixels
            }
        } else {
            view.translationY = 0f
        }
    }
}
