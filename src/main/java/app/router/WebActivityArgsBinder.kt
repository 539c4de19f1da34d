package app.router

import app.router.chain.InterceptorChain
import app.routing.InfoBuilder
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter

/**
 * Puts the web page arguments on the route as its bundle (replacing any bundle set before), and the interceptors of
 * the page's own route (args.url, a login-only page's LoginInterceptor) on this navigation: they run before the page's
 * host (WebViewContentActivity, which builds the page by its key) opens.
 */
class WebActivityArgsBinder(private val args: WebActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = args.toBundle()
        NyRouter.findRoute(args.url).interceptorKeys.forEach { info.addInterceptors(InterceptorChain.getOrCreateInterceptor(it)) }
    }
}
