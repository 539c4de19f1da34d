package app.router

import com.torlanix.base.router.args.PxTelreMexMainFragmentArgs
import kotlin.reflect.KClass
import routeproviders.RouteProvider

/**
 * The PX category list's route (PxTelreMexMainFragmentRegistration): open to signed-out users like
 * the plain category list (TelreMexFragmentRoute), keyed as app.route.telreMexFragmentName names it
 * when pre-order (PX) is on.
 */
object PxTelreMexMainRoute : RouteProvider {

    override val key: String = "com.torlanix.base.router.args.PxTelreMexMainFragment"

    override val argsClass: KClass<*> = PxTelreMexMainFragmentArgs::class

    override val interceptors: List<String> = emptyList()
}
