package cart

import com.torlanix.category.ui.ProductCartQtyControlView

/**
 * Sets the width of the [ProductCartQtyControlView] to the width of the owning card's title view.
 */
internal class TitleWidthRunnable(
    private val view: ProductCartQtyControlView,
    private val owner: ProductCardListView2,
) : Runnable {
    /**
     * Should run after layout, since the title width is zero before measurement.
     */
    override fun run() = with(owner.titleView) { view.setControlViewWidth(this.width) }
}
