/*
 * A request to scroll a chip container to the chip at a given index.
 */
package app.category

interface ScrollToChipListener {
    fun scrollToChip(position: Int)
}
