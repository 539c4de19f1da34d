/*
 * Builds a recommended-brand click callback that passes the entry's navigation data and a new
 * record to onSelected.
 */
package app.navigation.callbacks

import android.content.Context
import app.resources.StringIds
import sidebarmodel.SidebarEntry
import sidebarstate.NavigationItemData
import sidebarstate.SidebarRecord

internal class RecommendBrandClick(
    private val onSelected: (navigationData: NavigationItemData, record: SidebarRecord) -> Unit,
    private val item: SidebarEntry,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Each click builds the record from the localized recommend-brand string, null, the
        // entry's title and its content, in that order.
        onSelected(
            item.navigationData,
            SidebarRecord(
                context.getString(StringIds.fa_sidebar_recommend_brand),
                null,
                item.sidebarTitle,
                item.content
            )
        )
    }
}
