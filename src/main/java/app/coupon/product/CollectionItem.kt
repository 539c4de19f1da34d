/*
 * List row that wraps a SalePage2 collection under item type 2, which CouponSpanSizeLookup gives a
 * span size of 1.
 */
package app.coupon.product

import app.salepage.SalePage2

internal class CollectionItem(
    val collection: SalePage2
) : ListItem<SalePage2> {

    val type: Int get() = 2

    override val itemType: Int
        get() = type

    override val itemData: SalePage2
        get() = collection

}
