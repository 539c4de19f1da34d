package com.torlanix.data.model.shoppingcart.v4

/** Why a cart line does not fit the selected pay/shipping type (TelreMex.PayShippingIntersectionStatus). */
enum class PayShippingIntersectionStatus {
    /** The line can't be shipped to the selected oversea area. */
    OverseaNoIntersection,
}
