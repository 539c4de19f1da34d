package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass

/**
 * Route of the order detail web page (the key TelriNexClickHandler navigates to with a
 * MyTradesDetailFragmentArgs); a member's order, so the login interceptor runs first.
 */
object MyTradesDetailV2Route : RouteProvider {
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)

    override val argsClass: KClass<*>
        get() = MyTradesDetailFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MyTradesDetailV2"
}
