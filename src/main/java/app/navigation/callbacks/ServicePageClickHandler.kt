/*
 * Handles a click on a service page entry in the multi-layer navigation fragment. It first calls
 * setFirstLayer on the fragment's mainViewModel with an empty list and null, then sends a custom
 * analytics event.
 */
package app.navigation.callbacks

import analytics.AnalyticsTracker
import app.resources.StringResources
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import com.torlanix.px.telremex.data.ServicePageWrapper

class ServicePageClickHandler(
    private val fragment: MultiLayerNavigationFragment
) : Function1<ServicePageWrapper, Unit> {
    override fun invoke(serviceType: ServicePageWrapper) {
        fragment.run {
            mainViewModel.setFirstLayer(emptyList(), null)

            // The event carries the service type's value, the page name and the fragment's
            // fa_sidebar string; the remaining arguments are null.
            AnalyticsTracker.getInstance().trackCustomEvent(
                serviceType.serviceType.value,
                null,
                serviceType.name,
                getString(StringResources.fa_sidebar),
                null,
                null
            )
        }
    }
}
