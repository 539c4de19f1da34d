/*
 * Flattens index-grouped brands into one list of header and brand items, in group order.
 */
package brand.list

data class BrandListDataWrapper(val brandList: List<IndexSortedBrandList> = emptyList()) {
    fun buildItems(): ArrayList<BrandListItem> {
        // Groups A with [x, y] and B with [] give Header A, Brand A x, Brand A y, Header B, so an
        // empty group still gets a header and empty input gives an empty list.
        return brandList.fold(arrayListOf()) { acc, indexSortedBrandList ->
            acc.add(BrandListItem.HeaderItem(index = indexSortedBrandList.index))
            acc.addAll(
                indexSortedBrandList.brandList.map { brandData ->
                    BrandListItem.BrandItem(index = indexSortedBrandList.index, brand = brandData)
                }
            )
            acc
        }
    }
}
