package shipping.radio

/**
 * As a data class, profiles with equal fields compare equal.
 */
data class ShippingWeightProfile(val isShow: Boolean, val shippingId: Int, val isOversea: Boolean)
