package checkout.payment

import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.ShippingCouponDetail

/**
 * One row of the checkout step's shipping list (CheckoutPresenter.updateShippingTypes ->
 * CheckoutView.showStores): the shipping type, whether it is the selected one, whether the cart's
 * area is domestic, and the shipping coupon the cart picked.
 */
class FilterItem(val shippingType: DisplayShippingType) {
    var isSelected: Boolean = false
    var isLocal: Boolean = false
    var shippingCouponDetail: ShippingCouponDetail? = null

    /** The shipping row's (ShippingRadioView) names for [isSelected], [isLocal] and [shippingCouponDetail]. */
    val isChecked: Boolean get() = isSelected
    val isDomestic: Boolean get() = isLocal
    val couponDetail: ShippingCouponDetail? get() = shippingCouponDetail
}
