/*
 * Tracks which product card has its quantity control open and collapses that control on any list
 * scroll or on a touch outside the control's bounds. selectedPosition and visibleBounds are shared
 * state: dismissCurrentView resolves the position through layoutManager and resets both values
 * after collapsing. The owner sets layoutManager, selectedPosition and visibleBounds; without them
 * nothing is dismissed.
 */
package cart

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.miredor.AbstractProductCardView
import app.telremex.paging.ShoppingCartProductQty

class ScrollDismissHelper {
    var items: MutableList<ShoppingCartProductQty> = ArrayList()
    var layoutManager: RecyclerView.LayoutManager? = null
    var visibilityCallback: ((isVisible: Boolean) -> Unit)? = null
    val touchOutsideListener: TouchOutsideFunction = TouchOutsideFunction(this)
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // This runs on every scroll callback, whatever dx and dy are.
            dismissCurrentView(this@ScrollDismissHelper)
        }
    }

    var selectedPosition: Int = RecyclerView.NO_POSITION
    var visibleBounds: Rect = Rect(0, 0, 0, 0)

    companion object {

        @JvmStatic
        fun dismissCurrentView(
            helper: ScrollDismissHelper
        ) = with(helper) {
            // This is null when layoutManager is unset, when the position is NO_POSITION or when
            // the item is not laid out; in those cases nothing changes.
            val currentView = layoutManager?.findViewByPosition(selectedPosition)

            // The state resets only when the view is a product card, so any other view keeps the
            // selection.
            if (currentView is AbstractProductCardView) {
                currentView.productCartQtyControlView?.collapse()
                selectedPosition = RecyclerView.NO_POSITION
                visibleBounds = Rect(0, 0, 0, 0)
            }
        }
    }

    /**
     * Dismisses the current control view when a touch falls outside its bounds,
     * widened horizontally by a padding.
     */
    class TouchOutsideFunction(
        private val helper: ScrollDismissHelper
    ) : (Float, Float) -> Unit {
        override fun invoke(p1: Float, p2: Float) {
            // Coordinates are cut toward zero before the hit test.
            val x = p1.toInt()
            val y = p2.toInt()
            // Example: bounds (100, 200, 300, 260) widen to (75, 200, 325, 260). A touch at x 320
            // keeps the control open, and a touch at x 330 dismisses it.
            val padding = 25
            // apply changes a copy of the stored visibleBounds, so the stored bounds keep their size
            // across touches.
            val bounds = Rect(helper.visibleBounds).apply {
                left -= padding
                right += padding
            }
            if (!bounds.contains(x, y)) {
                dismissCurrentView(helper)
            }
        }
    }
}
