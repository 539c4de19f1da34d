/*
 * Pairs the MyTelriNexDetailV2Fragment class name with MyTradesDetailV2Route, a route object whose
 * name does not follow the fragment's name.
 */
package app.router

import com.torlanix.web.MyTelriNexDetailV2Fragment
import routing.RouteDestination

internal object MyTelriNexDetailV2FragmentRegistration : (RouteDestination) -> Unit {
    override fun invoke(nyfragment: RouteDestination) {
        nyfragment.bindEntry(MyTelriNexDetailV2Fragment::class.java.name, MyTradesDetailV2Route)
    }
}
