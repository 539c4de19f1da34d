package shippingdata

/** The shipping-area sheet's data under the name the list view reads it. */
typealias ShippingAreaData = alberix.model.ShippingAreaListViewData
