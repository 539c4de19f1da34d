package app.navigation.callbacks

import analytics.AnalyticsTracker
import app.resources.StringIds
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import navigation.SidebarRecord

/** Tracks a tap on a first-layer row (layerFocus) with its category, action, label and value, as BrandRecommendTracker does. */
class SidebarStoreObserver(
    private val fragment: MultiLayerNavigationFragment
) : (SidebarRecord?) -> Unit {
    override fun invoke(record: SidebarRecord?) {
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
