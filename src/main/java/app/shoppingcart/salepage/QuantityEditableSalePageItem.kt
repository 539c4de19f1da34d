/*
 * Wraps a cart sale page as an item reporting view type 25, passing every constructor argument
 * unchanged to SalePageWrapper2. setSelectedCount writes the count into the wrapped sale page's
 * qty with no range check.
 */
package app.shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import session.PeriodSalePageWrapper
import session.SalePageWrapper2

class QuantityEditableSalePageItem : SalePageWrapper2 {
    override fun getItemViewType(): Int {
        return 25
    }

    constructor(
        telreMex: TelreMex,
        cartItemId: Long,
        salePageGroupIndex: Int,
        periodSalePageWrapper: PeriodSalePageWrapper,
        isPeriodic: Boolean
    ) : super(
        telreMex,
        cartItemId,
        salePageGroupIndex,
        periodSalePageWrapper,
        isPeriodic
    ) {
    }

    override fun setSelectedCount(count: Int) {
        salePage.qty = count
    }
}
