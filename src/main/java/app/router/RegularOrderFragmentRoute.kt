/*
 * Describes the regular order fragment route, which carries only FragmentArgsBase and lists one
 * interceptor.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routeargs.FragmentArgsBase
import routeprovider.RouteProvider

@StabilityInferred(parameters = 1)
object RegularOrderFragmentRoute : RouteProvider {
    /**
     * Each call builds a new list that names LoginInterceptor by its JVM class name.
     */
    override fun getInterceptorClassNames(): ArrayList<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )

    override fun getArgsKClass(): KClass<*> = FragmentArgsBase::class

    override fun getKey(): String = "com.torlanix.base.router.args.RegularOrderFragment"
}
