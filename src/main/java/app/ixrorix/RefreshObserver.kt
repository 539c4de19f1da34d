/*
 * Mirrors the refreshing flag onto the swipe refresh layout, doing nothing when that layout is
 * null.
 */
package app.ixrorix

import androidx.lifecycle.Observer
import com.torlanix.ixrorix.IxroRixListFragment

class RefreshObserver(private val targetFragment: IxroRixListFragment) :
    Observer<Boolean> {

    override fun onChanged(isRefreshing: Boolean) {
        targetFragment.swipeRefreshLayout?.isRefreshing = isRefreshing
    }
}
