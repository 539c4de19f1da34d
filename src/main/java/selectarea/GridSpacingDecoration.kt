/*
 * Spaces a three-column grid: outer columns get the edge spacing on their outside and half the
 * inner spacing inward, and every item gets full spacing below.
 */
package selectarea

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int, private val edgeSpacing: Int) :
    RecyclerView.ItemDecoration() {

    private val spanCount = 3

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With spacing 20 and edge 16, position 5 is column 2, giving left 10 and right 16.
        val column = position % spanCount

        when (column) {
            0 -> {
                outRect.left = edgeSpacing
                outRect.right = spacing / 2
            }
            spanCount - 1 -> {
                outRect.left = spacing / 2
                outRect.right = edgeSpacing
            }
            else -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }
        outRect.bottom = spacing
    }
}
