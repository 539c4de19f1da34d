/*
 * Lets rows of the trace list be swiped toward the start edge and hands each finished swipe to the
 * adapter's swipeHandler. Drawing, selection and clearing go through the default ItemTouchHelper
 * UI util on each row's product card view instead of the whole row, so every holder must implement
 * ProductCardListProvider.
 */
package app.trace.salepage

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.trace.TraceAdapter

class TraceSwipeCallback: ItemTouchHelper.Callback() {

    /**
     * Must be assigned before the first swipe completes, or onSwiped throws.
     */
    lateinit var adapter: TraceAdapter

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // No drag directions are allowed, and START is the only swipe direction.
        return makeMovementFlags(0, ItemTouchHelper.START)
    }

    /**
     * Reordering is not supported, so every move is refused.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // A null holder, as sent when a swipe ends, needs no selection handling.
        val productCardViewHolder = viewHolder ?: return
        val viewHolder = productCardViewHolder as ProductCardListProvider

        getDefaultUIUtil().onSelected(viewHolder.getProductCardListView())
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        viewHolder as ProductCardListProvider
        // Only the product card view is translated by dX, so the rest of the row stays in place
        // behind it.
        getDefaultUIUtil().onDraw(
            c,
            recyclerView,
            viewHolder.getProductCardListView(),
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        viewHolder as ProductCardListProvider
        getDefaultUIUtil().clearView(viewHolder.getProductCardListView())
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        viewHolder as ProductCardListProvider
        getDefaultUIUtil().onDrawOver(
            c,
            recyclerView,
            viewHolder.getProductCardListView(),
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.swipeHandler.onSwiped(viewHolder)
    }
}
