package couponhistory

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The coupon history's row spacing: each card 8dp from the sides and from the row above, the first one from the top too. */
class CouponHistoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (8 * view.resources.displayMetrics.density).toInt()
        outRect.set(space, if (parent.getChildAdapterPosition(view) == 0) space else 0, space, space)
    }
}
