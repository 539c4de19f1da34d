/*
 * When the search view's focus changes, shows blurView while it has focus and hides it otherwise,
 * then records the focus state in isSearchFocused.
 */
package app.jalnetix

import android.view.View
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment

internal class PickupSearchFocusListener(private val fragment: RetailStorePickupListFragment) :
        View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.blurView.visibility = if (hasFocus) View.VISIBLE else View.GONE
        fragment.isSearchFocused = hasFocus
    }
}
