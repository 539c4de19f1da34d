package com.torlanix.data.model.shoppingcart.v4

/** A delivery type of the selected shipping type under the name the checkout's shipping rows (ShippingRadioView) use. */
typealias DeliveryType = DeliveryTypeList

/** A pay-and-shipping promotion of a shipping type (DisplayShippingType.payShippingPromotionList): its tag and its title. */
class PayShippingPromotion(
    val tag: PayShippingPromotionText? = null,
    val title: PayShippingPromotionText? = null,
)

/** A promotion text and its colours (hex, e.g. "#FF5353"; a missing or invalid one keeps the layout's). */
class PayShippingPromotionText(
    val text: String? = null,
    val color: String? = null,
    val backgroundColor: String? = null,
)
