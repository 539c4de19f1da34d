/*
 * Holds one area's id and name, with a selection flag that is false by default.
 */
package selectstore.location

data class AreaWrapper(
    val areaId: Int,
    val name: String,
    val isSelected: Boolean = false
)
