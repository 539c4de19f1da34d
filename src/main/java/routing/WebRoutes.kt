package routing

import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * The web page [args] names, hosted by WebViewContentActivity (route key as
 * RouteFactory.webViewContentRoute names it), which receives the arguments as its bundle; the page's own route's
 * interceptors run first (WebActivityArgsBinder).
 */
fun webViewContentRoute(args: WebActivityArgs): RouteMeta =
    NyRouter.build("com.torlanix.web.WebViewContentActivity")
        .withInfo(app.router.WebActivityArgsBinder(args))
