package ui.edit

import androidx.recyclerview.widget.RecyclerView

/** A list's scroll listener that hands every scroll event to [delegate] (a page loader), if any. */
class RecyclerScrollListener(private val delegate: RecyclerView.OnScrollListener?) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        delegate?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        delegate?.onScrolled(recyclerView, dx, dy)
    }
}
