package app.evmevio

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The promotion basket's divider between promotion groups: a line under each row in [positions]
 * (EvmeVioLayout.setAdapterData puts there the last row of every group but the final one).
 */
class BasketItemDecoration : RecyclerView.ItemDecoration() {
    val positions: MutableList<Int> = ArrayList()
    private val paint = Paint().apply { color = 0xFFE0E0E0.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) in positions) {
            outRect.bottom = dividerHeight(parent)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) in positions) {
                val top = child.bottom.toFloat()
                c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + dividerHeight(parent), paint)
            }
        }
    }

    private fun dividerHeight(parent: RecyclerView): Int = (parent.resources.displayMetrics.density * 8).toInt()
}
