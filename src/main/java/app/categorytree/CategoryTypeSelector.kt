/*
 * Function object that returns a display item's CategoryType unchanged.
 */
package app.categorytree

private object CategoryTypeSelector : (CategoryTreeDisplayItem) -> CategoryType {
    override fun invoke(item: CategoryTreeDisplayItem): CategoryType = item.type
}
