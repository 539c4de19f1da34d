package app.garvinor

import app.routing.InfoBuilder
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.login.fragments.FragmentConfigLambda

/**
 * Attaches the login interceptor with a rule that never triggers, and shows the page in the login screen's content
 * frame (FragmentConfigLambda, as the screen's first page).
 */
object LoginRouteConfig : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.withInterceptInfo(LoginInterceptor::class, RouteInterceptConfig)
        builder.fragment(FragmentConfigLambda)
    }
}
