package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import kotlin.reflect.KClass

/**
 * Route of the favourite-store binding page (the key BindingFavoriteLocationUrlDeterminer
 * navigates to); it binds the member's store, so the login interceptor runs first.
 */
object BindingFavoriteLocationRoute : RouteProvider {
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)

    override val argsClass: KClass<*>
        get() = BindingFavoriteLocationFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.BindingFavoriteLocationFragment"
}
