/*
 * Records the selected tab's index on the fragment, using 0 for a null tab; unselect and reselect
 * events are ignored.
 */
package app.storelocator

import com.google.android.material.tabs.TabLayout
import com.torlanix.px.selectstore.SelectRetailStoreFragment

internal class TabSelectedListener(
    private val fragment: SelectRetailStoreFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.selectedTabPosition = tab?.position ?: 0
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
