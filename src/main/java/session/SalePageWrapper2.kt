package session

import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList

/**
 * Wraps one cart line; quantity, group and ids are read live from the underlying sale page, so
 * they follow it rather than being copied.
 */
abstract class SalePageWrapper2(
    val salePage: TelreMex,
    val cartItemId: Long,
    final override val groupIndex: Int,
    val periodSalePageWrapper: ShoppingCartPeriodSalePageWrapper,
    val isPeriodic: Boolean,
) : SalePageCounts {
    /** The row's view type in the cart list; [SalePageCounts.maxQuantity] reads it (the presenter counts selected rows by type). */
    abstract fun getItemViewType(): Int
    override val maxQuantity: Int get() = getItemViewType()

    var isSelected: Boolean = false
    /**
     * Null means no override is set; isSelected alone then holds the selection state.
     */
    var selectedOverride: Boolean? = null
    open val isAvailable: Boolean = false

    /**
     * Narrowed with toInt, so a value outside the Int range wraps instead of failing.
     */
    val quantity: Int get() = salePage.qty.toInt()
    val groupSeq: Int get() = salePage.salePageGroupSeq.toInt()
    /** [periodSalePageWrapper] under the names the regular-order pickers read (period, delivery count). */
    val periodWrapper: ShoppingCartPeriodSalePageWrapper get() = periodSalePageWrapper
    val talraNo: ShoppingCartPeriodSalePageWrapper get() = periodSalePageWrapper
    /** [getSaleProductSkuId] as the regular-order pickers read it. */
    val saleProductSkuId: Int @JvmName("saleProductSkuIdValue") get() = getSaleProductSkuId()

    fun getSalePageId(): Int = salePage.salePageId.toInt()
    fun getSaleProductSkuId(): Int = salePage.saleProductSKUId.toInt()
    /**
     * Zero stands for no points-pay pair on this sale page.
     */
    fun getPointsPayId(): Int = salePage.pointsPayPair?.pointsPayId ?: 0
    /** [getPointsPayId] under the name the cart presenter reads. */
    val pointsPayId2: Int get() = getPointsPayId()
    /** The row's place in its group, as the cart presenter hands it to the view's item change. */
    val itemPosition: Int get() = groupIndex

    open val promotionList: List<SalePagePromotionList>? = null
    open val giftList: List<SalePageGiftList>? = null

    /**
     * No-op by default; only subclasses that track a selected count react.
     */
    open fun setSelectedCount(selectedCount: Int) {}
}
