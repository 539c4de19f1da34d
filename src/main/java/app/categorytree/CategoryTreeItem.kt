/*
 * Immutable category node with a count and nested children; withCount returns a copy with only the
 * count replaced.
 */
package app.categorytree

data class CategoryTreeItem(
  val categoryId: Int,
  val name: String,
  val count: Int,
  val childList: List<CategoryTreeItem>,
) {
  fun withCount(count: Int) = copy(count = count)
}
