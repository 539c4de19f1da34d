/*
 * Handles a service picked as a ServicePageWrapper: logs analytics, moves the pager to that
 * service's page without animation, then refetches its category list. For the retail-store type
 * the enabled flag comes from stored preferences; every other type counts as enabled.
 */
package app.telremex.callbacks

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import app.cookie.RetailStorePrefs
import app.resources.StringIds
import app.salepage.ServiceType
import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.data.ServicePageWrapper

class ServiceSelectedHandler(
    private val f: PxTelreMexMainFragment,
    private val pager: ViewPager2,
    private val serviceList: List<ServicePageWrapper>,
    private val view: View
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val wrapped = p1 as ServicePageWrapper
        AnalyticsTracker.getInstance().trackCustomEvent(
            wrapped.serviceType.value, null, wrapped.name,
            f.getString(StringIds.fa_sale_page_category), null, null
        )
        // Gives -1 when no entry in serviceList has the same service type.
        val index = serviceList.indexOfFirst { wrapped.serviceType == it.serviceType }
        pager.setCurrentItem(index, false)
        val isTypeEnable = if (wrapped.serviceType == ServiceType.RetailStore) {
            RetailStorePrefs.getInstance(view.context).isLocationStoreEnable
        } else true
        f.getViewModel().fetchCategoryList(f.getCategoryListParams(), wrapped.serviceType, false, isTypeEnable)
    }
}
