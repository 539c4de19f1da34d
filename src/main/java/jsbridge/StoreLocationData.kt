package jsbridge

/**
 * The store the store-picker page hands over (JsBridge.SEND_LOCATION_DATA): the store, and the
 * coupon to exchange there with the points it costs.
 */
data class StoreLocationData(
    val locationId: Int = 0,
    val couponId: Long = 0L,
    val couponName: String = "",
    val exchangePoint: Int = 0,
)
