/*
 * One index label with the brands grouped under it.
 */
package brand.list

data class IndexSortedBrandList(
    val index: String,
    val brandList: List<BrandDisplayData>
)
