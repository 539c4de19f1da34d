/*
 * On each new PagedList, resets the fragment's page counter and first-item decoration state to the
 * start, then submits the list to the adapter.
 */
package app.telremex.callbacks

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.telremex.paging.TelreMexItem
import com.torlanix.px.telremex.PxTelreMexFragment

internal class PxTelreMexSubmitObserver(
    private val fragment: PxTelreMexFragment
): Observer<PagedList<TelreMexItem<*>>> {
    override fun onChanged(pagedList: PagedList<TelreMexItem<*>>) {
        // These resets come before submitList, so the decoration state is already cleared when the
        // adapter binds the new list.
        fragment.currentPage = 0
        fragment.itemDecoration.isFirstItem = true
        fragment.itemDecoration.firstPosition = 0
        fragment.adapter.submitList(pagedList)
    }
}
