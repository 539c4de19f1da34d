/*
 * Reacts to coupon list events by rewriting the fragment view model's item list or by navigating
 * to detail routes. Check handlers map the current list into copied items and post the new list
 * back. Shipping and regular coupon checks are single-select within their own item kind, while
 * gift coupon checks toggle independently. Cancelling a promo code clears stored prefs and the
 * selection, then reloads the cart into the view model.
 */
package coupon.selector

import app.cookie.PromoCodePrefs
import app.intent.RouteFactory
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment
import app.ralrenia.model.CouponItem
import app.ralrenia.adapter.CouponActions
import coupontype.GiftCouponType
import network.ErrorHandler

class RalreNiaHandler(private val fragment: RalreNiaFragment) : CouponActions.CouponListener {

    override fun onShippingCouponCheck(id: Long, subId: Long) {
        // If the list has no value yet, newList is null and null is posted. A match needs both
        // couponId and couponType; the match toggles and every other EcouponItem is unchecked, so
        // at most one stays checked, and tapping the checked one leaves none.
        val newList = fragment.viewModel.mutableItems.value?.map {
            if (it is CouponItem.EcouponItem) {
                if (it.couponId == id && it.couponType == subId) {
                    it.copy(isChecked = !it.isChecked)
                } else {
                    it.copy(isChecked = false)
                }
            } else {
                it
            }
        }
        fragment.viewModel.mutableItems.postValue(newList)
    }

    override fun onCouponSelected(id: Long, subId: Long) {
        // Same single-select toggle as onShippingCouponCheck, applied only to
        // CouponItem.CouponItem entries; EcouponItem and gift selections keep their state.
        val newList = fragment.viewModel.mutableItems.value?.map {
            if (it is CouponItem.CouponItem) {
                if (it.couponId == id && it.couponType == subId) {
                    it.copy(isChecked = !it.isChecked)
                } else {
                    it.copy(isChecked = false)
                }
            } else {
                it
            }
        }
        fragment.viewModel.mutableItems.postValue(newList)
    }

    override fun onShippingCouponDetailClick(id: Long, subId: Long) {
        RouteFactory.couponProductRoute(id, "arg_from_shopping_cart_ecoupon", subId).navigate(fragment._context, null)
    }

    override fun onGiftCouponCheck(id: Long, subId: Long) {
        val newList = fragment.viewModel.mutableItems.value?.map {
            if (it is CouponItem.GiftCouponItem) {
                if (it.couponId == id && it.couponType == subId) {
                    it.copy(isChecked = !it.isChecked)
                } else {
                    // Other gift coupons keep their state, so several can be checked at once.
                    it
                }
            } else {
                it
            }
        }
        fragment.viewModel.mutableItems.postValue(newList)
    }

    override fun onGiftCouponDetailClick(id: Long, subId: Long, type: GiftCouponType) {
        // Point-exchange gift coupons pass their own source argument; every other gift coupon type
        // shares the plain gift coupon argument.
        RouteFactory.couponDetailRoute(
            id,
            if (type == GiftCouponType.POINT_EXCHANGE) {
                "arg_from_shopping_cart_gift_coupon_point_exchange"
            } else {
                "arg_from_shopping_cart_gift_coupon"
            },
            subId,
        ).navigate(fragment._context, null)
    }

    override fun onPromoCodeCancel() {
        val viewModel = fragment.viewModel
        viewModel.loading.postValue(true)
        val onFinished = ShoppingCartResultHandler(viewModel)
        val onError = MessageResultHandler(viewModel)
        val repository = viewModel.repository
        // Reset the stored values before the cart is reloaded
        val promoCodePrefs = PromoCodePrefs(repository.context)
        promoCodePrefs.promoCode = ""
        promoCodePrefs.promoCodeMessage = ""
        repository.shoppingCartManager().resetSelection()
        // Success hands the cart to ShoppingCartResultHandler, and failures go through
        // ErrorHandler to MessageResultHandler; both handlers are built on the same view model.
        repository.cartService.loadShoppingCart(LoadSuccessCallback(onFinished), ErrorHandler(onError))
    }

    /**
     * Opens the same route as onShippingCouponDetailClick.
     */
    override fun onCouponDetailClick(id: Long, subId: Long) {
        RouteFactory.couponProductRoute(id, "arg_from_shopping_cart_ecoupon", subId).navigate(fragment._context, null)
    }
}
