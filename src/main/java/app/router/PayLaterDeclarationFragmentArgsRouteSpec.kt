/*
 * Route spec for PayLaterDeclarationFragment taking PayLaterDeclarationFragmentArgs, with no
 * interceptors; PayLaterDeclarationFragmentRegistration binds it, and RouteTableInitializer
 * registers that binding as a fragment.
 */
package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import kotlin.reflect.KClass

object PayLaterDeclarationFragmentArgsRouteSpec : RouteProvider {
    override val key: String
        get() = "com.torlanix.base.router.args.PayLaterDeclarationFragment"
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val argsClass: KClass<*>
        get() = PayLaterDeclarationFragmentArgs::class
}
