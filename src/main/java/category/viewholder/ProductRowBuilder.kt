package category.viewholder

import app.salepage.ui.RecommendProductAWrapper
import app.salepage.ui.RecommendProductBWrapper

internal class ProductRowBuilder(
    dataHolderItems: ArrayList<CarouselContent<*>>
) {

    internal var itemsInRow = 0
    internal val items = dataHolderItems

    var state: RecommendProductAWrapper? = null
    var config: RecommendProductBWrapper? = null
    var layoutType = SearchResultAdapter.ViewType.GRID

    /** Drops the recommend-B section (its header, loading row and product rows) and its data, before it is built again. */
    fun reset() {
        config = null
        items.removeAll { it is DataItem || it is TitledCopyrightItem || it is DefaultItem }
    }

    /**
     * Appends at most one WrapperItem for the current state; does nothing when state is unset, the
     * list is empty or a WrapperItem is already present.
     */
    fun addFooterIfAbsent() {
        val state = state ?: return
        if (items.isEmpty()) {
            return
        }
        // a wrapper item is already in the list
        if (items.any { it is WrapperItem }) {
            return
        }

        // While loading, the footer is added even with no products, so the loading layout can
        // show.
        if (!state.loading) {
            // nothing to show when not loading and without products
            if (state.wrapper.products.isEmpty())
                return
        }

        items += WrapperItem(state)
    }

    /**
     * Without a state, products are appended as-is with no WrapperItem. Otherwise a WrapperItem
     * goes before row firstRow and then every interval rows. this.itemsInRow carries the column
     * position across calls.
     */
    fun addProducts(products: List<DataItem2>) {
        val state = state
        if (state == null) {
            items += products
            return
        }

        val embeddedRule = state.embeddedRule
        // A firstRow of -1 or lower is treated as 0.
        val firstRow = embeddedRule.firstRow.takeIf { it > -1 } ?: 0
        val itemsInRow = if (layoutType == SearchResultAdapter.ViewType.GRID) 2 else 1
        val rowOffset = itemsInRow
        val absInRowOffset = this.itemsInRow
        // Checked once per call, so a WrapperItem inserted in this loop does not switch the rule
        // to interval-only mode until the next call.
        val hasContainer = items.any { it is WrapperItem }

        products.forEachIndexed { index, carouselContent ->
            // this item is inserted before location(firstRow, inRowOffset)
            val needInsertWrapper = if (hasContainer) false else
                (absInRowOffset + index) == firstRow.times(rowOffset)

            // Gives a row number only for the first product of a row, otherwise -1, so wrappers
            // never split a row.
            val relativeRow = (index + absInRowOffset).takeIf {
                it % itemsInRow == 0
            }?.let { it / itemsInRow } ?: -1

            // only after the first block, consider the interval.
            val after = if (hasContainer) {
                relativeRow
            } else {
                relativeRow - firstRow
            }
            // the row number should be multiple of the interval; -1 disables it
            val interval = embeddedRule.interval
            val isAfterFirstBlock = (interval != -1 && after > 0 && after % interval == 0)

            if (needInsertWrapper || isAfterFirstBlock) {
                items += WrapperItem(state)
                // Counting restarts after the WrapperItem, so the rows after it begin at column 0.
                this.itemsInRow = 0
            }

            items += carouselContent
            this.itemsInRow += 1
        }
    }
}
