/*
 * When invoked, asks the quantity control view for its visible rectangle, then records it on the
 * view model's productCart together with the card's current position.
 */
package app.miredor

import android.graphics.Rect
import com.torlanix.category.ui.ProductCartQtyControlView

internal class QtyControlRegisterAction(
        private val view: ProductCartQtyControlView,
        private val holder: AbstractProductCardView
) : () -> Unit {
    override operator fun invoke() {
        view.requestVisibleRect { visibleBounds: Rect ->
            val vm = holder.vm
            //  有可能在這個callback之前， recycler view的position被換過了，所以要拿新的
            val position = holder.qtyControlViewRecyclerViewPosition
            // Nothing is recorded when the view model has no productCart.
            vm.productCart?.let {
                it.selectedPosition = position
                it.visibleBounds = visibleBounds
            }
        }
    }

}
