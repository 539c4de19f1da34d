/*
 * One district entry with a numeric id, a display title and a selection flag.
 */
package app.store.model

data class StoreDistrictItem(
    val id: Int,
    val title: String,
    val isSelected: Boolean,
)
