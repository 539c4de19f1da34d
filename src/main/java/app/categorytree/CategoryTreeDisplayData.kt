/*
 * Bundles the rendered item list, a parent list, the current category and an index.
 */
package app.categorytree

internal data class CategoryTreeDisplayData(
  val currentIndex: Int,
  val treeList: List<CategoryTreeDisplayItem>,
  val parentList: List<CategoryTreeItem>,
  val currentCategory: CategoryTreeItem,
)
