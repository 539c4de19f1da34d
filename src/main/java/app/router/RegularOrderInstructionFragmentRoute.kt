/*
 * Describes the regular order instruction route through the property-style RouteProvider. Its
 * FragmentArgsBase comes from the fragmentargs package, not routeargs.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.reflect.KClass
import fragmentargs.FragmentArgsBase
import routeproviders.RouteProvider

@StabilityInferred(parameters = 1)
object RegularOrderInstructionFragmentRoute : RouteProvider {

    /**
     * The type is inferred as ArrayList<String>, and a new list is built on each read.
     */
    override val interceptors get() = arrayListOf<String>()

    override val argsClass: KClass<*> get() = FragmentArgsBase::class

    override val key: String get() = "com.torlanix.base.router.args.RegularOrderInstructionFragment"
}
