/*
 * Turns each category-list query result into one CategoryNavState and passes it straight to the
 * wrapped collector, keeping no state between values. Every module lookup falls back to false or 0
 * when the data is missing, so a sparse response still yields a complete nav state.
 */
package app.telremex

import app.salepage.CategoryDisplayType
import category.navbar.CategoryDisplay
import category.navbar.CategoryNavState
import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryListCollector(
    private val downstream: FlowCollector<CategoryNavState>
) : FlowCollector<Android_getSalePageCategoryListWithCMSQuery.Data> {
    override suspend fun emit(value: Android_getSalePageCategoryListWithCMSQuery.Data) {
        // Breadcrumb and subcategory entries with a null categoryId are dropped, but a null name
        // is kept. A missing list becomes empty.
        downstream.emit(
            CategoryNavState(
                isExpanded = value.shopCategory?.categoryMetaData?.categoryModules?.firstOrNull {
                    // Modules match on an exact, case-sensitive moduleType, and the first match
                    // wins. A null module never matches.
                    it?.moduleType.equals(
                        CategoryDisplayType.CategoryBreadcrumbs.value,
                        false
                    )
                }?.isShowOnMobile ?: false,
                isVisible = value.shopCategory?.categoryMetaData?.categoryModules?.firstOrNull {
                    // Both isVisible and categoryId come from the CategoryTags module, so that one
                    // module drives two values.
                    it?.moduleType.equals(
                        CategoryDisplayType.CategoryTags.value,
                        false
                    )
                }?.isShowOnMobile ?: false,
                categoryId = value.shopCategory?.categoryMetaData?.categoryModules?.firstOrNull {
                    it?.moduleType.equals(
                        CategoryDisplayType.CategoryTags.value,
                        false
                    )
                }?.displayRowNumber ?: 0,
                breadcrumbs = value.shopCategory?.breadcrumbs?.mapNotNull { breadcrumb ->
                    CategoryDisplay(
                        id = breadcrumb?.categoryId ?: return@mapNotNull null,
                        name = breadcrumb.categoryName
                    )
                } ?: emptyList(),
                subCategoryTags = value.shopCategory?.subCategoryTags?.mapNotNull { tag ->
                    CategoryDisplay(
                        id = tag?.categoryId ?: return@mapNotNull null,
                        name = tag.categoryName
                    )
                } ?: emptyList(),
                isAutoExpand = value.shopCategory?.isCuratorable ?: false
            )
        )
    }
}
