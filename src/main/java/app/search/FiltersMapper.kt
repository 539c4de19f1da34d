/*
 * Rebuilds a fresh SearchResultState from the search-filters response, filling in the category
 * data and the pay and shipping type lists. Each null level of the response chain falls back to an
 * empty list, so partial data still gives a complete state.
 */
package app.search

import app.categorytree.CategoryTreeMapper
import app.search.viewmodel.CategoryData
import app.search.viewmodel.PayAndShippingType
import app.search.viewmodel.SearchResultState
import app.search.viewmodel.TypeForSearch
import com.torlanix.graphql.api.search.Android_searchFiltersQuery

object FiltersMapper : (Android_searchFiltersQuery.Data) -> SearchResultState {
    override fun invoke(data: Android_searchFiltersQuery.Data): SearchResultState {
        // 重組資料，重製 viewModelSearchResultState
        val newState = SearchResultState()
        // Each category goes through CategoryTreeMapper's toCategoryTree extension, which only the
        // with block brings into scope.
        val categoryTrees =
            data.search?.category?.categories?.map {
                with(CategoryTreeMapper) { it.toCategoryTree() }
            } ?: emptyList()
        // The total comes from the response's totalSize, not from the list size; a missing value
        // becomes 0 even when categories exist.
        newState.categoryData = CategoryData(categoryTrees, data.search?.category?.totalSize ?: 0)
        // Pay and shipping types come from the same fragment, and each entry keeps only its
        // typeDef and typeDesc.
        val payTypeList = data.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.payTypes
            ?.map {
                TypeForSearch(it.typeDef, it.typeDesc)
            } ?: emptyList()
        val shippingList = data.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.shippingTypes
            ?.map {
                TypeForSearch(it.typeDef, it.typeDesc)
            } ?: emptyList()
        newState.payAndShippingType = PayAndShippingType(payTypeList, shippingList)
        return newState
    }
}
