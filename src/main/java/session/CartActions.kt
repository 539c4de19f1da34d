package session

import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

import java.math.BigDecimal

/**
 * Operations the cart screens call on the shared cart session, from quantity and gift edits to
 * coupons, shipping area and delivery periods.
 */
interface CartActions {
    fun refresh()
    fun updateSkuQuantity(quantity: Int, saleProductSkuId: Long)
    fun setGiftSelections(groupIndex: Int, selections: ArrayList<*>)
    fun getShoppingCart(): ShoppingCartV4?
    fun selectSalePage(cartItemId: Long)
    /**
     * buyTypeOption is passed as a plain string, so the caller must supply the form the receiver
     * expects.
     */
    fun updateRegularOrder(maxDeliveryTimes: Int, cartItemId: Long, buyTypeOption: String)
    /**
     * Untyped map; key and value types are fixed only by the implementation.
     */
    fun setDeliveryCounts(deliveryCounts: HashMap<*, *>, regularOrderAreaId: Int)
    fun setSelectedPeriods(selectedPeriods: HashMap<Long, Boolean>)
    fun showError(message: String)
    fun setCouponCode(couponCode: String, reCommendDataHeadCode: String)
    fun setAmounts(amountDiscount: BigDecimal, amountGiftPoint: BigDecimal)
    fun setPointsPayId(payId: Int)
    fun setShippingArea(area: ShippingArea)
    fun notifyCartChanged()
    fun deleteSalePage(page: SalePageWrapper2)
    fun clearCart()
    fun setLoading(loading: Boolean)
    fun removeSalePage(page: SalePageWrapper2)
    fun setSelectedSalePage(page: SalePageWrapper2)
    fun setMaxDeliveryCount(count: Int)
    fun getCartId(): String
    fun updateCartQuantity(quantity: Int, cartItemId: Long)
    fun removeItem(cartItemId: Long)

    fun showMessage(message: String)
    /**
     * Records which step last changed the cart, so later handling can tell a JSON restore from a
     * fetch or a recalculation.
     */
    fun setLastAction(action: CartAction)
    fun updateQuantity(quantity: Int)

    fun getLastAction(): CartAction

    /** The cart presenter's names: the last action ([getLastAction]/[setLastAction]) as selectedSalePage. */
    val selectedSalePage: CartAction get() = getLastAction()
    fun setSelectedSalePage(action: CartAction) = setLastAction(action)

    /** Records [action] as the cart's latest change and drops the cached cart, so the cart page loads it again (the product page after an add-to-cart). */
    fun refresh(action: CartAction) {
        setLastAction(action)
        refresh()
    }

    /**
     * The delivery types the other delivery options page picked ([setDeliveryCounts]: id to picked), which the
     * cart's next calculation hands on (AbsShoppingCartDataActivity.loadCart); empty when none was picked.
     */
    fun getSelectedDeliveryTypeIds(): List<Long> = emptyList()

    /** The points discount [setAmounts] keeps for the cart's next calculation (AbsShoppingCartDataActivity.loadCart); null when none was set. */
    fun getAmountDiscount(): java.math.BigDecimal? = null

    /**
     * The gifts [setGiftSelections] keeps for the cart's next calculation (AbsShoppingCartDataActivity.loadCart), as the
     * cart's answer names them (GiftPromotionSelectedInfo, JSON text); null when none was picked since.
     */
    fun getGiftSelections(): String? = null

    /** The pay type (its statistics type) the checkout step picked, kept for the cart's next calculation; null when none was. */
    fun getSelectedPayType(): String? = null

    /** Keeps the pay type the checkout step picked ([getSelectedPayType]). */
    fun setSelectedPayType(payType: String) = Unit

    /** The coupon picker's promo-code cancel (coupon.selector.RalreNiaHandler): the cart's next calculation goes without a promo code. */
    fun resetSelection() = setCouponCode("", "")

    /** The cart presenter's name for [setSelectedSalePage]: writes a row's edited quantity into the cart. */
    fun addItem(page: SalePageWrapper2) = setSelectedSalePage(page)

    /**
     * Origin of the latest cart change, as stored by setLastAction and read by getLastAction.
     */
    enum class CartAction {
        FromJson,
        GetShoppingCart,
        Calculate,
    }
}
