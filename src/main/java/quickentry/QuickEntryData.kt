package quickentry

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

/**
 * A quick entry module cut into pages: a page holds the module's rows of entries when it pages,
 * else all of its entries in one page.
 */
class QuickEntryData(val quickEntry: CmsQuickEntryModule) {

    val itemsPerPage: Int =
        if (quickEntry.isPagingEnable) quickEntry.rowCount * quickEntry.columnCount else maxOf(quickEntry.quickEntryItems.size, 1)

    val pageCount: Int get() = (quickEntry.quickEntryItems.size + itemsPerPage - 1) / itemsPerPage

    fun page(index: Int): List<CmsBannerMaterial> = quickEntry.quickEntryItems.drop(index * itemsPerPage).take(itemsPerPage)
}
