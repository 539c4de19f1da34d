/*
 * An event value whose isExpanded flag defaults to false when it is omitted.
 */
package app.jalnetix

data class ShowNearbyPickupStore(val isExpanded: Boolean = false)
