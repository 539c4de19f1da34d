package app.text.span

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.BaseScrollListener

/**
 * Asks its page for the next page (HomePageListener.onLoadMore) when a list scrolls down to its
 * last rows, once per page: the next request waits until the list has grown, finishLoading (an
 * empty page) or reset (a new first page). A page with nothing left sets isDataLeftOnServer false.
 * The scroll is also handed to scrollListener (e.g. a bar that hides while scrolling).
 */
class ScrollLoader(
    private val listener: HomePageListener?,
    private val scrollListener: BaseScrollListener?,
) {
    interface HomePageListener {
        fun onLoadMore()
    }

    var isDataLeftOnServer = true

    /** The list's size when the last page was asked for; -1 when no request is waited for. */
    private var requestedAt = -1

    fun reset() {
        requestedAt = -1
        isDataLeftOnServer = true
    }

    fun finishLoading() {
        requestedAt = -1
    }

    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollListener?.onScrollStateChanged(recyclerView, newState)
    }

    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollListener?.onScrolled(recyclerView, dx, dy)
        val itemCount = recyclerView.adapter?.itemCount ?: return
        if (requestedAt != -1 && itemCount != requestedAt) requestedAt = -1
        if (dy <= 0 || requestedAt != -1 || !isDataLeftOnServer) return
        val lastVisible = when (val manager = recyclerView.layoutManager) {
            is GridLayoutManager -> manager.findLastVisibleItemPosition()
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            else -> return
        }
        if (lastVisible >= itemCount - LOAD_AHEAD) {
            requestedAt = itemCount
            listener?.onLoadMore()
        }
    }

    private companion object {
        /** How many rows before the end the next page is asked for. */
        const val LOAD_AHEAD = 4
    }
}
