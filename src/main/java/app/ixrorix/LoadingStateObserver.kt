/*
 * Reflects the loading flag onto the fragment by showing or hiding the loading bar and toggling
 * whether the three filter buttons accept clicks. This stops filters from being changed mid-load.
 */
package app.ixrorix

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.ixrorix.IxroRixListFragment

class LoadingStateObserver(private val targetFragment: IxroRixListFragment) :
    Observer<Boolean> {

    override fun onChanged(isLoading: Boolean) {
        if (isLoading) {
            targetFragment.loadingBar.value!!.visibility = View.VISIBLE
            // The empty view is only hidden here; the false branch never restores it, so
            // IxroRixListObserver decides whether it reappears.
            targetFragment.emptyView.value!!.hideAll()

            targetFragment.categoryFilterButton.value!!.isClickable = false
            targetFragment.brandFilterButton.value!!.isClickable = false
            targetFragment.heightFilterButton.value!!.isClickable = false
        } else {
            targetFragment.loadingBar.value!!.visibility = View.GONE

            targetFragment.categoryFilterButton.value!!.isClickable = true
            targetFragment.brandFilterButton.value!!.isClickable = true
            targetFragment.heightFilterButton.value!!.isClickable = true
        }
    }
}
