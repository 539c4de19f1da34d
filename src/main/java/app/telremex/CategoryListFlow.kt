/*
 * Presents category-list query data as a cold flow of CategoryNavState: every collect starts
 * collecting the source and maps each value through CategoryListCollector.
 */
package app.telremex

import category.navbar.CategoryNavState
import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryListFlow(
    private val source: Flow<Android_getSalePageCategoryListWithCMSQuery.Data>
) : Flow<CategoryNavState> {
    override suspend fun collect(collector: FlowCollector<CategoryNavState>) {
        source.collect(CategoryListCollector(collector))
    }
}
