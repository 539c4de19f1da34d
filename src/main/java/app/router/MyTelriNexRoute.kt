package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.web.MyTelriNexFragment
import kotlin.reflect.KClass
import routing.RouteDestination

/**
 * Route of the my-orders web page (the key the order pushes, the pay results and the cart's
 * order-list link navigate to); the member's orders, so the login interceptor runs first.
 */
object MyTelriNexRoute : RouteProvider {
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)

    override val argsClass: KClass<*>
        get() = MyTelriNexArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MyTelriNex"
}

/** MyTelriNexFragment Registration */
internal object MyTelriNexFragmentRegistration : (RouteDestination) -> Unit {
    override fun invoke(destination: RouteDestination) {
        destination.bindEntry(MyTelriNexFragment::class.java.name, MyTelriNexRoute)
    }
}
