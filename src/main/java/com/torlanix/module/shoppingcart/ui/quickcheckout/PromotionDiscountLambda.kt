/*
 * Renders a PromotionInfo into the popup by making the promotion discount row visible, formatting
 * the discount amount and its colour through the popup's shared price helpers, and choosing the
 * row title.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.view.View
import resource.StringResources

class PromotionDiscountLambda(private val popup: QuickCheckoutOrderInfoPopup) :
    Function1<QuickCheckoutViewModel.PromotionInfo, Unit> {
    override fun invoke(promotionInfo: QuickCheckoutViewModel.PromotionInfo) {
        popup.binding.promotionDiscountLayout.visibility = View.VISIBLE
        val promotionDiscount = popup.binding.promotionDiscount
        QuickCheckoutOrderInfoPopup.setPriceText(
            promotionDiscount,
            promotionInfo.discount,
            true
        )
        QuickCheckoutOrderInfoPopup.setPriceTextColor(popup, promotionDiscount)
        // A promotion code discount gets a title formatted with that code, and any other case gets
        // the plain promotion discount title, so a reused row never keeps an old code.
        if (promotionInfo.hasPromotionCodeDiscount) {
            popup.binding.promotionDiscountTitle.text = popup.getString(
                StringResources.quick_checkout_info_popup_promotion_discount_contain_promotion_code,
                promotionInfo.promotionCode
            )
        } else {
            popup.binding.promotionDiscountTitle.text =
                popup.getString(StringResources.quick_checkout_info_popup_promotion_discount)
        }
    }
}
