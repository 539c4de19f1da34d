package app.text.span

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks [listener] for the next page when a list is scrolled down to its last [PRELOAD_ITEMS] items, once
 * for each list length (a longer list, after the page came in, may ask again), while
 * [isDataLeftOnServer]. Scroll events also go to [scrollListener] (e.g. the bottom tab bar's mover).
 */
class ScrollLoader(
    private val listener: HomePageListener?,
    private val scrollListener: RecyclerView.OnScrollListener?,
) : RecyclerView.OnScrollListener() {

    /** A paged list's owner: loads the next page. */
    interface HomePageListener {
        fun onLoadMore()
    }

    var isDataLeftOnServer = true

    private var requestedAtCount = -1

    /** A list loaded afresh from its first page: loads again from its end. */
    fun reset() {
        requestedAtCount = -1
        isDataLeftOnServer = true
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollListener?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollListener?.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 || !isDataLeftOnServer) return
        val itemCount = recyclerView.adapter?.itemCount ?: return
        val lastVisible = when (val manager = recyclerView.layoutManager) {
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            else -> return
        }
        if (itemCount > 0 && lastVisible >= itemCount - PRELOAD_ITEMS && requestedAtCount != itemCount) {
            requestedAtCount = itemCount
            listener?.onLoadMore()
        }
    }

    private companion object {
        const val PRELOAD_ITEMS = 4
    }
}
