package app.garvinor

import app.routing.InfoBuilder
import com.torlanix.base.router.LoginInterceptor

/**
 * Attaches the login interceptor with a rule that never triggers.
 */
object LoginRouteConfig : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.withInterceptInfo(LoginInterceptor::class, RouteInterceptConfig)
    }
}
