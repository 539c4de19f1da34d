package com.torlanix.data.model.salepagegroup

import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.fragment.SalePageFromSearch

/**
 * A sale-page group (the variants of one product) shown on a product card: its title, icon
 * style and the sale pages in it.
 */
data class SalePageGroup(
    val groupTitle: String,
    val groupIconStyle: String,
    val groupItems: List<GroupItem>,
) {
    data class GroupItem(
        val salePageId: Int,
        val itemTitle: String,
        val itemUrl: String,
    )

    companion object {
        /** Maps the SalePage fragment's group; a missing group, or one without items, gives null. */
        @JvmStatic
        fun fromBff(group: SalePage.SalePageGroup?): SalePageGroup? {
            val items = group?.groupItems.orEmpty().filterNotNull().map {
                GroupItem(it.salePageId ?: 0, it.itemTitle.orEmpty(), it.itemUrl.orEmpty())
            }
            if (group == null || items.isEmpty()) return null
            return SalePageGroup(group.groupTitle.orEmpty(), group.groupIconStyle.orEmpty(), items)
        }

        /** The same for a search result's group. */
        @JvmStatic
        fun fromBff(group: SalePageFromSearch.SalePageGroup?): SalePageGroup? {
            val items = group?.groupItems.orEmpty().filterNotNull().map {
                GroupItem(it.salePageId ?: 0, it.itemTitle.orEmpty(), it.itemUrl.orEmpty())
            }
            if (group == null || items.isEmpty()) return null
            return SalePageGroup(group.groupTitle.orEmpty(), group.groupIconStyle.orEmpty(), items)
        }
    }
}
