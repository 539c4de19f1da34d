/*
 * Holds a category id and name, with its subcategories as a recursive tree of the same type.
 */
package app.telremex.paging

data class SalePageCategory(
    val categoryId: Int,
    val name: String,
    val subCategoryList: List<SalePageCategory>,
) {
}
