package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.DimensionUtils

/**
 * Spacing of the promotion's two-column sale page grid: the cards (the rows of one column) keep a
 * gutter between the columns and along the screen's edges, and a gap below; full-width rows get none.
 */
class SalePageItemDecoration : RecyclerView.ItemDecoration() {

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
    }

    private companion object {
        const val GUTTER_DP = 8f
    }
}
