/*
 * Adds vertical spacing around RecyclerView rows only when the attached adapter is a
 * ForgottenCardAdapter; rows under any other adapter keep zero offsets. The dp values are
 * converted to pixels through DimenUtils on each call.
 */
package app.dialogs

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.widget.DimenUtils

class CardListItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)
        // Position 0 gets 20dp on top, the last item gets 10dp on top and 40dp at the bottom, and
        // every other row gets 10dp on top.
        if (adapter is ForgottenCardAdapter) {
            when (position) {
                0 -> {
                    outRect.top = DimenUtils.dpToPx(context, 20f)
                }
                // With a single item, position 0 matches the first branch, so that row gets no
                // 40dp bottom gap.
                adapter.items.size - 1 -> {
                    outRect.top = DimenUtils.dpToPx(context, 10f)
                    outRect.bottom = DimenUtils.dpToPx(context, 40f)
                }
                else -> {
                    outRect.top = DimenUtils.dpToPx(context, 10f)
                }
            }
        }
    }
}
