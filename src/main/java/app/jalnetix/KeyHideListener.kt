/*
 * Hides the soft keyboard from the given view when Enter is pressed down, but only if the fragment
 * still has a context. It always returns false, so the key event is not consumed.
 */
package app.jalnetix

import android.view.KeyEvent
import android.view.View
import app.util.LayoutInflaters
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment

internal class KeyHideListener(
        private val fragment: RetailStorePickupListFragment,
        private val view: View
) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.context?.let {
                LayoutInflaters.hideKeyboard(it, view)
            }
        }
        return false
    }
}
