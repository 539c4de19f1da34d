package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import kotlin.reflect.KClass
import routing.RouteDestination

/**
 * Route of the PX web page (the key PxWebNotifyDeterminer, the member zone and the PX brand view
 * navigate to): the link in its PxWebFragmentArgs; no interceptor, as the page itself may be public.
 */
object PxWebWithControlFragmentRoute : RouteProvider {
    override val interceptors: ArrayList<String>
        get() = arrayListOf()

    override val argsClass: KClass<*>
        get() = PxWebFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.PxWebWithControlFragment"
}

/** PxWebViewWithControlsFragment Registration */
internal object PxWebViewWithControlsFragmentRegistration : (RouteDestination) -> Unit {
    override fun invoke(destination: RouteDestination) {
        destination.bindEntry(PxWebViewWithControlsFragment::class.java.name, PxWebWithControlFragmentRoute)
    }
}
