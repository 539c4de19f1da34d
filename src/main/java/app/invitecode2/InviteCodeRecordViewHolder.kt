/*
 * Binds one page of invite code records. An inner RecyclerView shows the paged list, and an empty
 * layout shows a hint that depends on the page position. A data observer registered on the inner
 * adapter hides the empty layout and shows the list the first time items are inserted.
 */
package app.invitecode2

import android.view.View
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.StringResources
import app.resource.ViewIds
import app.util.findViewByView
import model.InviteCodeRecordItem
import invitecoderecord.InviteCodeRecordPagedAdapter

class InviteCodeRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val emptyLayout by findViewByView<View>(ViewIds.invite_code_record_empty_layout, itemView)
    private val recyclerView by findViewByView<RecyclerView>(ViewIds.invite_code_record_recycler_view, itemView)

    private val adapter = InviteCodeRecordPagedAdapter().apply {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Once set, no callback here switches the views back, even if later lists are empty.
            private var hasData = false

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Ignores repeat calls and inserts of zero items. For example, an insert with
                // itemCount 0 leaves the empty layout showing.
                if (hasData || itemCount <= 0) return
                hasData = true
                recyclerView.visibility = View.VISIBLE
                emptyLayout.visibility = View.GONE
            }
        })
    }

    /**
     * Attaches the inner adapter and a default vertical LinearLayoutManager once per holder, so
     * later binds only submit lists.
     */
    init {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
    }

    fun bind(data: PagedList<InviteCodeRecordItem>, position: Int) {
        val emptyViewText = emptyLayout.findViewById<TextView>(ViewIds.empty_view_text)
        emptyViewText.text =
            emptyViewText.context.getString(
                if (position == 0) {
                    StringResources.invite_code_record_empty_view_hint
                } else {
                    StringResources.invite_code_record_complete_empty_view_hint
                }
            )
        // The paging adapter diffs against the list it already holds, and inserts then reach the
        // observer above.
        adapter.submitList(data)
    }
}
