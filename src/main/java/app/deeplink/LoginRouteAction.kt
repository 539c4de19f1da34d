package app.deeplink

import app.routing.InfoBuilder
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.jvm.internal.Lambda

class LoginRouteAction(private val isLoggedIn: Boolean) : Lambda<Unit>(1), Function1<InfoBuilder, Unit> {
    override fun invoke(info: InfoBuilder) {
        // The bottom transition is applied whether or not the user is logged in.
        info.action(BottomTransitionAction)
        // Guests have to pass the login step before the route opens
        if (!isLoggedIn) {
            info.interceptorList.addAll(arrayOf<RouteInterceptor>(LoginInterceptor()))
        }
    }
}
