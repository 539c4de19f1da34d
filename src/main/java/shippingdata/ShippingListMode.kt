package shippingdata

/** Which list the shipping-area sheet shows: the countries ([Oversea]) or one country's sub-areas ([Region]). */
enum class ShippingListMode {
    Oversea,
    Region,
}
