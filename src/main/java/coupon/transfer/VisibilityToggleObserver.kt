/*
 * Maps a Boolean to visibility: true shows the view, and false sets GONE so the view takes no
 * layout space.
 */
package coupon.transfer

import android.view.View

class VisibilityToggleObserver(private val view: View) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
