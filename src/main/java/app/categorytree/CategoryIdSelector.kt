/*
 * Function object that reads the category id from a display item.
 */
package app.categorytree

private object CategoryIdSelector : (CategoryTreeDisplayItem) -> Int {
    override fun invoke(item: CategoryTreeDisplayItem): Int = item.category.categoryId
}
