/*
 * Holder for recommended-search rows that reports each click to the adapter's ItemClickListener
 * with the stored item and position.
 */
package app.search.holder

import android.view.View
import android.widget.TextView
import app.model.item.StringItemAlt
import com.torlanix.search.SearchResultAdapter

class SearchRecommendViewHolder constructor(view: View) :
    BaseSearchViewHolder<StringItemAlt>(view), View.OnClickListener {

    lateinit var titleView: TextView
    var item: StringItemAlt? = null
    var itemPosition: Int = 0

    var listener: SearchResultAdapter.ItemClickListener? = null

    /**
     * A click expects item to be set already, and it is ignored when listener is null.
     */
    override fun onClick(v: View) {
        listener?.onItemClick(item!!, itemPosition)
    }
}
