/*
 * Shows two fixed pages, each backed by its own paged list of invite code records: position 0
 * takes firstPageList and position 1 takes secondPageList. The page callbacks set these lists and
 * notify a single position. Binding skips a page whose list is still null, so that page keeps its
 * earlier content.
 */
package app.invitecode2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.resource.LayoutIds
import model.InviteCodeRecordItem

class InviteCodeRecordAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var firstPageList: PagedList<InviteCodeRecordItem>? = null
    var secondPageList: PagedList<InviteCodeRecordItem>? = null

    /**
     * The count stays 2 even before either list is set.
     */
    override fun getItemCount() = 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates InviteCodeRecordViewHolder.
        val viewHolder = holder as InviteCodeRecordViewHolder
        val pagedList = if (position == 0) firstPageList else secondPageList
        pagedList?.let {
            viewHolder.bind(
                data = it,
                position = position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.invite_code_record_page, parent, false)
        return InviteCodeRecordViewHolder(itemView)
    }
}
