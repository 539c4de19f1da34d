/*
 * Declares WalletWelcomeActivityArgs as the args class and no interceptors under an args-package
 * key; reading interceptors always builds a new empty list.
 */
package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import kotlin.reflect.KClass

/**
 * Route specification for WalletWelcomeActivity.
 */
object WalletWelcomeActivityRouteSpec : RouteProvider {
    override val interceptors: ArrayList<String>
       get() = arrayListOf()

    override val argsClass: KClass<*>
       get() = WalletWelcomeActivityArgs::class

    override val key: String
       get() = "com.torlanix.base.router.args.WalletWelcomeActivity"
}
