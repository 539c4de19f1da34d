/*
 * Records a navigation position: the ancestors, the current category and its siblings.
 */
package app.categorytree

data class SelectedCategoryTree(
    val parentList: List<CategoryTreeItem>,
    val current: CategoryTreeItem,
    val siblingList: List<CategoryTreeItem>
)
