package ui.edit

import androidx.recyclerview.widget.RecyclerView
import app.text.span.ScrollLoader

/** Hands a list's scrolling to its ScrollLoader (none: nothing is paged). */
class RecyclerScrollListener(private val loader: ScrollLoader?) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        loader?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        loader?.onScrolled(recyclerView, dx, dy)
    }
}
