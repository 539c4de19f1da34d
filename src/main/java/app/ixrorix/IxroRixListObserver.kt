/*
 * Switches the fragment between its empty view and its list for each emitted page of data. An
 * empty list hides the recycler view and shows the empty view. A non-empty list shows the recycler
 * view, clears the empty view and submits the rows to the adapter. When paging reports no next
 * page, it also shows a "no more data" toast.
 */
package app.ixrorix

import android.view.View
import androidx.lifecycle.Observer
import app.navigation.ToastUtils
import app.resource.StringResources
import com.torlanix.ixrorix.IxroRixListFragment

class IxroRixListObserver(
    private val targetFragment: IxroRixListFragment
) :
    Observer<IxroRixHolderData> {

    override fun onChanged(ixroRixHolderData: IxroRixHolderData) {
        // Only emptiness is checked here; a null paging value never triggers the toast.
        if (ixroRixHolderData.ixroRixList.isEmpty()) {
            targetFragment.recyclerView?.visibility = View.GONE
            targetFragment.emptyView.value!!.visibility = View.VISIBLE
        } else {
            // a next page of -1 marks the last page
            if (ixroRixHolderData.paging?.next == -1) {
                ToastUtils.showToast(
                    targetFragment.activity,
                    targetFragment.getText(StringResources.search_no_more_data)
                )
            }
            targetFragment.recyclerView?.visibility = View.VISIBLE
            targetFragment.emptyView.value!!.hideAll()
            targetFragment.adapter.value!!.submitList(ixroRixHolderData.ixroRixList)
            // After the list is submitted, this call makes the adapter rebind every row.
            targetFragment.adapter.value!!.notifyDataSetChanged()
        }
    }
}
