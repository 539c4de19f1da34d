/*
 * Scrolls the adapter's attached RecyclerView to one row; does nothing when unattached.
 */
package alberix

internal class ScrollToPositionRunnable(
    private val adapter: ShippingAreaAdapter,
    private val position: Int
) : Runnable {

    override fun run() {
        adapter.recyclerView?.scrollToPosition(position)
    }
}
