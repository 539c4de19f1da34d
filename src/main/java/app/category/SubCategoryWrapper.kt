/*
 * Immutable sub-category row. copyWithSelection changes only isSelected. The hashCode override
 * uses the same four fields as equals, so equal rows still hash alike.
 */
package app.category

data class SubCategoryWrapper(
    val categoryId: Int,
    val categoryName: String,
    val displayName: String,
    val isSelected: Boolean
) {
    fun copyWithSelection(selected: Boolean) = copy(isSelected = selected)

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = result * 31 + categoryName.hashCode()
        result = result * 31 + isSelected.hashCode()
        return result * 31 + displayName.hashCode()
    }

    override fun toString(): String =
        "SubCategoryWrapper(categoryId=$categoryId, categoryName=$categoryName, isSelected=$isSelected, displayName=$displayName)"
}
