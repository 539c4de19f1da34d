/*
 * Configures a content-redirect route: it copies the bundle from the lazily held activity args, if
 * present, then attaches login interception configured for the holding activity.
 */
package app.resource

import app.args.ArgsLazy
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import app.routing.InfoBuilder

class ContentRedirectRouteLambda(
    private val argsHolder: ArgsLazy<ContentRedirectActivityArgs>,
    private val activity: ContentFragmentHolderActivity
) : Function1<InfoBuilder, Unit> {
    override fun invoke(routeBuilder: InfoBuilder) {
        // When the args carry no bundle, the builder's existing bundle is left unchanged.
        argsHolder.value.bundle?.let { bundle ->
            routeBuilder.bundle = bundle
        }
        routeBuilder.withInterceptInfo(LoginInterceptor::class, InterceptInfoConfigurer(activity))
    }
}
