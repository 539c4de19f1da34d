/*
 * Shipping id with flags for weight billing and overseas delivery.
 */
package shipping.radio

data class ShippingWeightProfile(val shippingId: Long, val isWeightBilling: Boolean, val isOversea: Boolean)
