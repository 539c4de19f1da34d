/*
 * On a service-page click, resets the NavigationPageFragment's view model and sends a custom
 * analytics event built from the page's service type value and name, labelled with the sidebar
 * string.
 */
package app.navigation2

import analytics.AnalyticsTracker
import app.resources.StringIds
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.px.telremex.data.ServicePageWrapper

/**
 * Resets the fragment's view model and tracks the clicked service page.
 */
class ServicePageClickHandler(
    private val f: NavigationPageFragment,
) : Function1<ServicePageWrapper, Unit> {
    override fun invoke(wrapper: ServicePageWrapper) {
        f.getViewModel().reset()
        AnalyticsTracker.getInstance().trackCustomEvent(
            wrapper.serviceType.value,
            null,
            wrapper.name,
            f.getString(StringIds.fa_sidebar),
            null,
            null,
        )
    }
}
