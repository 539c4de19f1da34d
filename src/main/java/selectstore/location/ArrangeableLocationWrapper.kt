/*
 * Holds a location with its distance and a mutable selection flag.
 */
package selectstore.location

data class ArrangeableLocationWrapper(
    val locationId: Int,
    val locationName: String,
    val distance: Int,
    var isSelected: Boolean = false
) {
    /**
     * Takes the name before the id, and selection always starts false.
     */
    constructor(locationName: String, locationId: Int, distance: Int) : this(locationId, locationName, distance, false)
}
