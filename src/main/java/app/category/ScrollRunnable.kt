/*
 * Scrolls the controller's collapsed view to the adapter's selected chip index, which is -1 when
 * nothing is selected.
 */
package app.category

internal class ScrollRunnable(private val controller: SubCategoryToggleController) : Runnable {
    override fun run() {
        controller.chipAdapter.findSelectedIndex().let {
            controller.collapseView.scrollToChip(it)
        }
    }
}
