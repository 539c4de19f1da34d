/*
 * Route-info hook that adds a new StartWithMainInterceptor to the builder's interceptor list,
 * leaving any interceptors already there in the list.
 */
package app.deeplink

import app.routing.InfoBuilder
import com.torlanix.base.router.StartWithMainInterceptor
import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.jvm.internal.Lambda

object MainRouteSetup : Lambda<Unit>(1), Function1<InfoBuilder, Unit> {
    override fun invoke(info: InfoBuilder) {
        info.interceptorList.addAll(arrayOf<RouteInterceptor>(StartWithMainInterceptor()))
    }
}
