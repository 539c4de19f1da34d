/*
 * Holds a member's location and delivery details. Every field is nullable and has no default.
 */
package selectstore.location

data class MemberLocationWrapper(
    val locationId: Int?,
    val locationName: String?,
    val deliveryAddress: String?,
    val fullAddress: String?,
    val shippingType: String?,
    val isRetailStoreEnable: Boolean?,
    val isDefaultLocation: Boolean?
)
