/*
 * Wraps a TelreMex as a cart row whose group index is always zero.
 */
package app.checksale

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import session.SalePageCounts

 class SalePageItem(
    val salePageItem: TelreMex
) : SalePageCounts {
    override val maxQuantity: Int get() = 23

    override val groupIndex: Int get() = 0
}
