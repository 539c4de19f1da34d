package couponproduct

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The coupon product page's spacing: 4dp around each row, so the product cards stand apart. */
class GiftOptionRow : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (4 * view.resources.displayMetrics.density).toInt()
        outRect.set(space, space, space, space)
    }
}
