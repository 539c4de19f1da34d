/*
 * On every global layout change, posts a keyboard check for the fragment's view, and skips it
 * while the fragment has no view.
 */
package web.callbacks

import android.view.ViewTreeObserver
import com.torlanix.web.WebViewWithControlsFragment

class KeyboardLayoutListener(
    private val fragment: WebViewWithControlsFragment,
    private val offset: Float
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val view = fragment.view
        if (view != null) {
            view.post(KeyboardStatusRunnable(view, offset, fragment))
        }
    }
}
