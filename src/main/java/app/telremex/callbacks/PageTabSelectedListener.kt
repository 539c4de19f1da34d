/*
 * Reacts to a tab selection by looking up the page at the tab's position. It records that page's
 * service type on the fragment and via setCurrentType, logs an analytics event, then fetches the
 * category list for that type.
 */
package app.telremex.callbacks

import analytics.AnalyticsTracker
import app.telmetix.setCurrentType
import app.resources.StringIds
import com.google.android.material.tabs.TabLayout
import com.torlanix.px.telremex.PxTelreMexMainFragment

class PageTabSelectedListener(
    private val adapter: PxSalePageFragmentStateAdapter,
    private val f: PxTelreMexMainFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Assumes tab positions line up with the adapter's pages; a position out of range throws.
        val wrapped = adapter.getPages()[tab.position]
        f.selectedServiceType = wrapped.serviceType
        setCurrentType(wrapped.serviceType)
        AnalyticsTracker.getInstance().trackCustomEvent(
            wrapped.serviceType.value, null, wrapped.name,
            f.getString(StringIds.fa_sale_page_category), null, null
        )
        f.getViewModel().fetchCategoryList(f.getCategoryListParams(), f.selectedServiceType, false, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
