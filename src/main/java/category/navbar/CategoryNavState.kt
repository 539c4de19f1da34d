/*
 * Immutable snapshot of the nav bar; each field defaults to false, zero or empty.
 */
package category.navbar

class CategoryNavState(
    val isExpanded: Boolean = false,
    val isVisible: Boolean = false,
    val categoryId: Int = 0,
    val breadcrumbs: List<CategoryDisplay> = emptyList(),
    val subCategoryTags: List<CategoryDisplay> = emptyList(),
    val isAutoExpand: Boolean = false,
)
