/*
 * Stores a received paged list as the adapter's second page and redraws only position 1, so just
 * that page rebinds.
 */
package app.invitecode2

import androidx.paging.PagedList
import model.InviteCodeRecordItem

class SecondPageListCallback(
    private val adapter: InviteCodeRecordAdapter
) : Function1<PagedList<InviteCodeRecordItem>, Unit> {
    override fun invoke(list: PagedList<InviteCodeRecordItem>) {
        adapter.secondPageList = list
        adapter.notifyItemChanged(1)
    }
}
