/*
 * Sale page row of view type 2. It holds the page, its position, color and discount price.
 */
package app.cart.item

import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice

class SalePageItem(
    val salePage: SalePage,
    val position: Int,
    val color: String,
    val discountPrice: DiscountPrice
) : ListItem<SalePage> {

    /**
     * Starts false and can be toggled after construction.
     */
    var selected: Boolean = false

    override fun getViewType(): Int {
        return 2
    }
}
