/*
 * Holds the title and clear-history views of a search header row, looked up once by id at
 * construction. It also has a listener slot that the adapter can fill.
 */
package app.search.holder

import android.view.View
import android.widget.TextView
import app.model.item.HeaderItem
import app.resource.ViewIds
import com.torlanix.search.SearchResultAdapter

class SearchHeaderViewHolder constructor(v: View) :
    BaseSearchViewHolder<HeaderItem>(v) {

    val headerTitle: TextView = v.findViewById(ViewIds.search_header_title)
    val clearHistoryButton: TextView = v.findViewById(ViewIds.clear_history)

    var listener: SearchResultAdapter.HeaderClickListener? = null
}
