package shippingarea

/** The shipping-area sheet's data under the name the cart presenter builds it. */
typealias ShippingAreaListViewData = alberix.model.ShippingAreaListViewData
