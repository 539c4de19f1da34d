package shippingdata

/** The hint above the shipping-area list: [OnlySomeArea], only some of the country's regions are served. */
enum class ShippingHintFlag {
    OnlySomeArea,
}
