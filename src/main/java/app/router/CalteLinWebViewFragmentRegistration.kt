package app.router

import com.torlanix.product.deliverypayment.CalteLinWebViewFragment
import routing.RouteDestination

/**
 * The fragment class name differs from its route object name, CalteLinWebFragmentRoute.
 */
internal object CalteLinWebViewFragmentRegistration : (RouteDestination) -> Unit {
    override fun invoke(nyfragment: RouteDestination) {
        nyfragment.bindEntry(
            CalteLinWebViewFragment::class.java.name,
            CalteLinWebFragmentRoute,
        )
    }
}
