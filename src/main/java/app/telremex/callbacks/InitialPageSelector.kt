/*
 * Runs once to put the pager on the page that matches the fragment's selected service type,
 * falling back to the first page. Only after that does it attach the tab-selection listener.
 */
package app.telremex.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.data.ServicePageWrapper

/** Selects the page of the current service type, then starts listening for tab selections. */
class InitialPageSelector(
    private val viewPager: ViewPager2,
    private val serviceList: List<ServicePageWrapper>,
    private val tabLayout: TabLayout,
    private val f: PxTelreMexMainFragment,
    private val pxSalePageFragmentStateAdapter: PxSalePageFragmentStateAdapter
) : Runnable {
    override fun run() {
        // indexOfFirst gives -1 when no page has that type, for example with an empty list, hence
        // the fallback to 0.
        val initialIndex = serviceList.indexOfFirst { f.selectedServiceType == it.serviceType }
        viewPager.currentItem = if (initialIndex >= 0) initialIndex else 0
        tabLayout.addOnTabSelectedListener(PageTabSelectedListener(pxSalePageFragmentStateAdapter, f))
    }
}
