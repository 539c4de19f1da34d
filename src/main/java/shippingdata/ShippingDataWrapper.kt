package shippingdata

/**
 * A row of the cart's shipping-area sheet (ShippingAreaListView): a country/area or one of a
 * country's sub-areas, shown as [displayName] (the name with its delivery type when the shop shows
 * it); [selected] marks the row the cart ships to.
 */
data class ShippingDataWrapper(
    val displayName: String,
    val id: Long,
    val name: String,
    val countryId: Int?,
    val countryName: String,
    val deliveryTypeId: Int,
    var selected: Boolean,
)
