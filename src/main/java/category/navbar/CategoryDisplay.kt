/*
 * A category's id and its optional display name.
 */
package category.navbar

data class CategoryDisplay(
    val id: Int,
    val name: String?,
)
