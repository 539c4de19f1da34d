package shippingarea

/** A row of the shipping-area sheet under the name its list renderers take it. */
typealias ShippingArea = shippingdata.ShippingDataWrapper
