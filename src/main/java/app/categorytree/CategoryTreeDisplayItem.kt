/*
 * Pairs a tree node with the CategoryType that decides how its row renders.
 */
package app.categorytree

internal data class CategoryTreeDisplayItem(
  val category: CategoryTreeItem,
  val type: CategoryType,
)
