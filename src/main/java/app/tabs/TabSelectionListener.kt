/*
 * Switches an offline barcode holder's container to the view at the selected tab's index, and
 * recolors tabs whose custom view is a BarcodeSwitcherView.
 */
package app.tabs

import android.view.View
import android.view.ViewGroup
import app.coupon.offline2.BarcodeSwitcherView
import app.coupon.offline2.OfflineBarcodeHolder
import com.google.android.material.tabs.TabLayout

internal class TabSelectionListener(val holder: OfflineBarcodeHolder) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        ((tab.customView) as? BarcodeSwitcherView)?.applySelectedColors()
        val index = tab.position
        // An index past the end of holder.views is caught before the container is touched, so the
        // current view stays in place.
        try {
            val nextView: View = holder.views[index]
            // A null container means the tab colors change but no view is swapped.
            holder.container?.also { container: ViewGroup ->
                container.removeAllViews()
                container.addView(nextView)
            }
        }
        catch (e: IndexOutOfBoundsException) {
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        ((tab.customView) as? BarcodeSwitcherView)?.applyUnselectedColors()
    }

}
