/*
 * Wraps a cart sale page as an item reporting view type 29. It adds no state or behaviour of its
 * own and passes every constructor argument unchanged to SalePageWrapper2.
 */
package app.shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import session.PeriodSalePageWrapper
import session.SalePageWrapper2

class SalePageItemType29 : SalePageWrapper2 {
    override fun getItemViewType(): Int {
        return 29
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
}
