/*
 * Describes the catering reservation detail route, which takes CateringReservationDetailArgs and
 * lists one interceptor.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.CateringReservationDetailArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

@StabilityInferred(parameters = 1)
object CateringReservationDetailRoute : RouteProvider {
    /**
     * Each call builds a fresh one-item list holding LoginInterceptor's JVM class name, so a
     * caller that changes the list does not alter later results.
     */
    override fun getInterceptorClassNames(): ArrayList<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )

    override fun getArgsKClass(): KClass<*> = CateringReservationDetailArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.CateringReservationDetail"
}
