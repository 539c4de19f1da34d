/*
 * Stores a received paged list as the adapter's first page and redraws only position 0, so just
 * that page rebinds.
 */
package app.invitecode2

import androidx.paging.PagedList
import model.InviteCodeRecordItem

class FirstPageListCallback(
    private val adapter: InviteCodeRecordAdapter
) : Function1<PagedList<InviteCodeRecordItem>, Unit> {
    override fun invoke(list: PagedList<InviteCodeRecordItem>) {
        adapter.firstPageList = list
        adapter.notifyItemChanged(0)
    }
}
