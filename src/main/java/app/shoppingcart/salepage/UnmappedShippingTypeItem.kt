/*
 * Wraps a cart sale page as a view-type-7 item that carries an unmapped shipping type string. The
 * parent is always built with isPeriodic set to false.
 */
package app.shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import session.PeriodSalePageWrapper
import session.SalePageWrapper2

class UnmappedShippingTypeItem(
    salePage: TelreMex,
    cartItemId: Long,
    val unMappingShippingType: String,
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
        return 7
    }
}
