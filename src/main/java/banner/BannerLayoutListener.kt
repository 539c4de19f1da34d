package banner

import android.view.View

/**
 * Set on a banner laid out INVISIBLE (a later view of the list): once it has its size it folds
 * away (GONE), and the action bar's toggle opens it again.
 */
class BannerLayoutListener(private val state: BannerState) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        v.visibility = View.GONE
        state.toggleButton?.isChecked = true
    }
}
