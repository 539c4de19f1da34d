/*
 * Wraps a cart sale page as a promotion item that reports view type 3. It is available only if it
 * was built as selectable, and it reads its promotions and gifts from the wrapped sale page.
 */
package app.shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import session.PeriodSalePageWrapper
import session.SalePageWrapper2

class PromotionSalePageItem : SalePageWrapper2 {
    private val itemViewType = 3
    override fun getItemViewType(): Int {
        return itemViewType
    }

    override val isAvailable: Boolean
        get() = selectable

    /**
     * Both lists are read from the sale page on each access, so later changes to the sale page
     * show through.
     */
    override val promotionList
        get() = salePage.promotionList
    override val giftList
        get() = salePage.salePageGiftList

    private val selectable: Boolean

    /**
     * The parent always gets group index 0 here, whatever group the sale page is in.
     */
    constructor(
        salePage: TelreMex,
        cartItemId: Long,
        isSelectable: Boolean,
        periodSalePageWrapper: PeriodSalePageWrapper,
        isPeriodic: Boolean
    ) : super(
        salePage,
        cartItemId,
        0,
        periodSalePageWrapper,
        isPeriodic
    ) {
        selectable = isSelectable
    }

    /**
     * The count goes into qty unchecked, so a zero or negative value is stored as given.
     */
    override fun setSelectedCount(count: Int) {
        salePage.qty = count
    }
}
