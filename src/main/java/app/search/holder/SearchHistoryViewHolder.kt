/*
 * Search-history row holder that passes clicks, with its item and position, to the adapter's
 * ItemClickListener.
 */
package app.search.holder

import android.view.View
import android.widget.TextView
import app.model.item.StringItem
import com.torlanix.search.SearchResultAdapter

class SearchHistoryViewHolder constructor(view: View) :
    BaseSearchViewHolder<StringItem>(view), View.OnClickListener {

    lateinit var titleView: TextView
    var item: StringItem? = null
    var itemPosition: Int = 0

    var listener: SearchResultAdapter.ItemClickListener? = null

    /**
     * item must be set before a click arrives, and without a listener the click does nothing.
     */
    override fun onClick(v: View) {
        listener?.onItemClick(item!!, itemPosition)
    }
}
