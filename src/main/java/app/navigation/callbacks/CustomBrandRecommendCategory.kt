/*
 * Gives every sidebar entry the custom brand-recommend category, whatever the entry holds.
 */
package app.navigation.callbacks

import sidebarmodel.CategoryType
import app.sidebar.model.SidebarEntry

object CustomBrandRecommendCategory : (SidebarEntry) -> CategoryType {
    override fun invoke(entry: SidebarEntry): CategoryType {
        return CategoryType.CustomBrandRecommend
    }
}
