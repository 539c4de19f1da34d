/*
 * List row that wraps a CategoryTreeItem under item type 1; like every row that is not a
 * collection, CouponSpanSizeLookup gives it a span size of 2.
 */
package app.coupon.product

import app.categorytree.CategoryTreeItem

internal class CouponListItemTypeOne(val data: CategoryTreeItem) : ListItem<CategoryTreeItem> {

    val type: Int
        get() = 1

    override val itemType: Int
        get() = type

    override val itemData: CategoryTreeItem
        get() = data

}
