package app.taglist

import app.cart.item.FooterItem
import app.cart.item.ListItem
import app.cart.item.SalePageItem
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup

/**
 * The promotion page's lists, one a group tag (PromoteDetailPresenter.listStore): each tag's head rows (the category
 * filter, the price disclaimer, the wording, or the empty view when the promotion lists nothing) and its sale page
 * cards, with how many cards were asked for so far (the next page's offset).
 */
class TagItemStore {
    val itemsByTag = HashMap<String, MutableList<ListItem<*>>>()
    val salePagesByTag = HashMap<String, MutableList<SalePageItem>>()
    private val offsets = HashMap<String, Int>()

    /** The empty view a tag shows when its list came back empty. */
    val placeholder: ListItem<*> = FooterItem()

    /** [salePagesByTag] as the load-more and category loads name it. */
    val itemsByTagId get() = salePagesByTag
    val salePageItems get() = salePagesByTag

    /** [itemsByTag] and [placeholder] as the category load names them. */
    val placeholders get() = itemsByTag
    val emptyPlaceholder get() = placeholder

    /** Empty lists for each of the promotion's [groups]. */
    fun initGroups(groups: List<PromotionEngineGroup>) {
        groups.forEach {
            itemsByTag.getOrPut(it.tagId) { ArrayList() }
            salePagesByTag.getOrPut(it.tagId) { ArrayList() }
        }
    }

    /** The tag's head row of [item]'s kind: it takes the place of the one the tag had, or comes after the others. */
    fun addItem(tagId: String, item: ListItem<*>) {
        val items = itemsByTag.getOrPut(tagId) { ArrayList() }
        val index = items.indexOfFirst { it.javaClass == item.javaClass }
        if (index >= 0) items[index] = item else items.add(item)
    }

    /** The tag's first page asked for [pageSize] cards: the next starts there. */
    fun setPageSize(pageSize: Int, tagId: String) {
        offsets[tagId] = pageSize
    }

    fun updateOffset(offset: Int, tagId: String) {
        offsets[tagId] = offset
    }

    /** Where the tag's next page starts: as many cards as were asked for so far. */
    fun getLoadedCount(tagId: String): Int = offsets[tagId] ?: 0

    /** The rows the tag's list shows: its head rows, then its cards. */
    fun listOf(tagId: String): List<ListItem<*>> = itemsByTag[tagId].orEmpty() + salePagesByTag[tagId].orEmpty()

    fun allSalePageItems(): List<SalePageItem> = salePagesByTag.values.flatten()

    fun reset() {
        itemsByTag.clear()
        salePagesByTag.clear()
        offsets.clear()
    }
}
