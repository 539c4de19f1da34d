package app.categorytree

/**
 * Pairs a category with how it should be displayed.
 */
internal data class CategoryTreeDisplayItem(
  val type: CategoryType,
  val category: CategoryTreeItem,
)
