/*
 * Row kinds for the indexed brand list; each passes its index up to IndexedItem and reports its
 * type string as payload.
 */
package brand.list

import ui.scrollbar.IndexedItem

sealed class BrandListItem(index: String, val type: String) : IndexedItem(index) {

    class HeaderItem(override val index: String) : BrandListItem(index, "Header")

    class BrandItem(
        override val index: String,
        val brand: BrandDisplayData
    ) : BrandListItem(index, "BrandItem")

    /**
     * Gives "Header" or "BrandItem".
     */
    override val payload: Any
        get() = type
}
