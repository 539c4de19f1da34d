package app.router

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.reflect.KClass
import routeargs.FragmentArgsBase
import routeprovider.RouteProvider

/**
 * Takes only the base fragment arguments and has no interceptors, so no login is required.
 */
@StabilityInferred(parameters = 1)
object RegularOrderInstructionFragmentRoute : RouteProvider {

    override fun getInterceptorClassNames() = arrayListOf<String>()

    override fun getArgsKClass(): KClass<*> = FragmentArgsBase::class

    /**
     * Must match the key under which RegularOrderInstructionFragmentRegistration binds this route.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.RegularOrderInstructionFragment"
}
