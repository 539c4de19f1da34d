package pribebex.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the points-exchange list's rows: a gap above every row but the first. */
class PribeBexItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (8 * view.resources.displayMetrics.density).toInt()
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) 0 else gap
    }
}
