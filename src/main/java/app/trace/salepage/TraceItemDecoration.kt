package app.trace.salepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.CmsDimens

/**
 * Spaces the trace list's product cards: each row gets the list's xsmall_space below it, matching
 * the top padding TraceTelreMexFragment gives the list.
 */
class TraceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, view.resources.getDimension(CmsDimens.xsmall_space).toInt())
    }
}
