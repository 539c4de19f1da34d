/*
 * After each scroll, reports the first and last visible adapter positions to every observer of the
 * presenter through onVisibleRange.
 */
package app.cms.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollVisibilityListener(
    val mPresenter: CmsView,
    val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            mPresenter::class.java
        } else if (dy < 0) {
            mPresenter::class.java
        }

        // Reads from the constructor's RecyclerView rather than the callback argument, and
        // requires a GridLayoutManager; any other layout manager makes this cast throw.
        val firstPos = (this.recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val lastPos = (this.recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        for (observer in mPresenter.observers) {
            observer.onVisibleRange(firstPos, lastPos)
        }
    }
}
