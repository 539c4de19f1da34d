package route

import android.os.Bundle
import app.router.ContentRedirectBundleInit
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * The screen [key] hosted by ContentFragmentHolderActivity, which receives [key] and [bundle] as
 * its ContentRedirectActivityArgs (as app.route's RouteFactory.contentRedirectRoute builds it).
 */
fun contentRedirectRoute(key: String, bundle: Bundle = Bundle()): RouteMeta =
    NyRouter.findRoute("com.torlanix.ContentFragmentHolderActivity")
        .withInfo(ContentRedirectBundleInit(ContentRedirectActivityArgs(key, bundle)))
