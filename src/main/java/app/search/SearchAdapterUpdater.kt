/*
 * Swaps the search page adapter's contents for a copy of the given list, treating null as empty.
 * DiffUtil then computes and dispatches the changes from the old contents.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import app.model.item.SearchItem
import com.torlanix.search.SearchPageFragment
import com.torlanix.search.SearchResultAdapter

/**
 * Replaces the items of the search page adapter with the given list and dispatches the diff.
 */
class SearchAdapterUpdater(
    private val fragment: SearchPageFragment,
) : (ArrayList<SearchItem<*>>?) -> Unit {

    override fun invoke(list: ArrayList<SearchItem<*>>?) {
        val adapter = fragment.adapter
        // The old contents are copied before the adapter list is cleared, otherwise the diff would
        // compare the new list with itself.
        val oldList = ArrayList<SearchItem<*>>()
        val newList = ArrayList<SearchItem<*>>()
        oldList.addAll(adapter.items)
        if (list != null) {
            newList.addAll(list)
        }
        adapter.items.clear()
        adapter.items.addAll(newList)
        // The callback takes the new list first and the old list second.
        val diffCallback = SearchResultAdapter.SearchDiffCallback(newList, oldList)
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(adapter)
    }
}
