/*
 * Shows paged invite code records in a list, one row each, built from the platform's two-line list
 * item with the member name above the date. The paging adapter loads items as rows bind, and
 * SameRecord's equality checks decide which rows changed when a new paged list arrives.
 */
package invitecoderecord

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import model.InviteCodeRecordItem

/** One page's invite code records, a row each: the member's name over the date. */
class InviteCodeRecordPagedAdapter : PagedListAdapter<InviteCodeRecordItem, InviteCodeRecordPagedAdapter.RecordViewHolder>(SameRecord) {

    class RecordViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    ) {
        val name: TextView = itemView.findViewById(android.R.id.text1)
        val date: TextView = itemView.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecordViewHolder(parent)

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        // getItem gives null for a placeholder that is not loaded yet, so both texts fall back to
        // empty instead of failing.
        val item = getItem(position)
        holder.name.text = item?.memberName.orEmpty()
        holder.date.text = item?.dateTime.orEmpty()
    }

    private object SameRecord : DiffUtil.ItemCallback<InviteCodeRecordItem>() {
        /**
         * Both checks use equals, so a record that fails equals is removed and reinserted rather
         * than rebound in place.
         */
        override fun areItemsTheSame(oldItem: InviteCodeRecordItem, newItem: InviteCodeRecordItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: InviteCodeRecordItem, newItem: InviteCodeRecordItem) = oldItem == newItem
    }
}
