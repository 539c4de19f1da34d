package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.WebActivityArgs
import kotlin.reflect.KClass

object WebActivityRouteSpec : RouteProvider {
    /**
     * This key is a class name in com.torlanix.web, unlike the args-package keys of the other specs.
     */
    override val key: String
       get() = "com.torlanix.web.WebViewContentActivity"
    override val interceptors: ArrayList<String>
       get() = arrayListOf()
    override val argsClass: KClass<*>
       get() = WebActivityArgs::class
}
