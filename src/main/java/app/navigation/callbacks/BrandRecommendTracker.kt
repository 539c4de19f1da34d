/*
 * Reports a sidebar record as a custom analytics event through the shared tracker, passing the
 * fragment's sidebar string as the fourth argument and null as the fifth.
 */
package app.navigation.callbacks

import analytics.AnalyticsTracker
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.resources.StringIds
import navigation.SidebarRecord

internal class BrandRecommendTracker(
    private val fragment: MultiLayerNavigationFragment
) : (SidebarRecord?) -> Unit {
    override fun invoke(record: SidebarRecord?) {
        // A null record sends nothing.
        record?.apply {
            AnalyticsTracker.getInstance().trackCustomEvent(
                category,
                action,
                label,
                fragment.getString(StringIds.fa_sidebar),
                null,
                value,
            )
        }
    }
}
