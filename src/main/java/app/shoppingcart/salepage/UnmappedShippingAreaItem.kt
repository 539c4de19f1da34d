/*
 * Wraps a cart sale page as a view-type-28 item that also carries a display name for its shipping
 * area. The parent is always built with isPeriodic set to false.
 */
package app.shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import session.PeriodSalePageWrapper
import session.SalePageWrapper2

class UnmappedShippingAreaItem(
    salePage: TelreMex,
    cartItemId: Long,
    val unMappingShippingAreaDisplayName: String,
    salePageGroupIndex: Int,
    periodSalePageWrapper: PeriodSalePageWrapper
) : SalePageWrapper2(
    salePage,
    cartItemId,
    salePageGroupIndex,
    periodSalePageWrapper,
    false
) {
    override fun getItemViewType(): Int {
        return 28
    }
}
