package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.DimensionUtils

/**
 * Spacing of the promotion's two-column sale page grid: the cards (the rows of one column) keep a
 * gutter between the columns and along the screen's edges, and a gap below; full-width rows get none. The first row of
 * cards (from [markerPosition], the first card's position, set by the promotion page's presenter) keeps a gap above.
 */
class SalePageItemDecoration : RecyclerView.ItemDecoration() {

    /** The list's first card; -1 when the list holds none. */
    var markerPosition = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        if (params.spanSize >= manager.spanCount) {
            return
        }
        val gutter = DimensionUtils.dpToPx(GUTTER_DP, view.resources.displayMetrics)
        // The left column keeps a full gutter at the screen's edge and half between the columns;
        // the right column the other way round, so both cards are the same width.
        if (params.spanIndex == 0) {
            outRect.left = gutter
            outRect.right = gutter / 2
        } else {
            outRect.left = gutter / 2
            outRect.right = gutter
        }
        outRect.bottom = gutter
        val position = parent.getChildAdapterPosition(view)
        if (markerPosition >= 0 && position - markerPosition in 0 until manager.spanCount) {
            outRect.top = gutter
        }
    }

    private companion object {
        const val GUTTER_DP = 8f
    }
}
