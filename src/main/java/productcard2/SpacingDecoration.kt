/*
 * Adds horizontal item offsets: 15 dp before the first item and after the item at columnCount - 1,
 * and 10 dp after every other item.
 */
package productcard2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.widget.DimenUtils

class SpacingDecoration(
    context: Context,
    private val columnCount: Int
) : RecyclerView.ItemDecoration() {
    private val gapSpacing = DimenUtils.dpToPx(context, 10f)
    private val edgeSpacing = DimenUtils.dpToPx(context, 15f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edgeSpacing
        }
        // For example, with columnCount 3, positions 0 and 1 get 10 dp on the right and position 2
        // gets 15 dp.
        if (parent.getChildAdapterPosition(view) == columnCount - 1) {
            outRect.right = edgeSpacing
        } else {
            outRect.right = gapSpacing
        }
    }
}
