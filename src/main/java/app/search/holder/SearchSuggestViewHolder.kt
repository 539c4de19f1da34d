/*
 * Search-suggestion row holder that registers itself as the row's click listener at construction.
 * On a click it passes its item, which may be null, and its position to the given
 * ItemClickListener.
 */
package app.search.holder

import android.view.View
import android.widget.TextView
import app.model.item.HistoryItem2
import app.resource.ViewIds
import com.torlanix.search.SearchResultAdapter

class SearchSuggestViewHolder constructor(v: View,
                                          val listener: SearchResultAdapter.ItemClickListener?) :
    BaseSearchViewHolder<HistoryItem2>(v), View.OnClickListener {

    val titleView: TextView = v.findViewById(ViewIds.search_suggest_title)
    var item: HistoryItem2? = null
    /**
     * Reported on a click exactly as stored, so it stays 0 unless it is assigned.
     */
    var itemPosition: Int = 0

    init {
        v.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        listener?.onItemClick(item, itemPosition)
    }
}
