package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import fragmentargs.FragmentArgsBase
import kotlin.reflect.KClass

/**
 * Route of the member's address book (the key the member zone, the service description and
 * AddAddressBookClickListener navigate to); it takes the base fragment args, and the login
 * interceptor runs first.
 */
object MyLocationBooksRoute : RouteProvider {
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)

    override val argsClass: KClass<*>
        get() = FragmentArgsBase::class

    override val key: String
        get() = "com.torlanix.base.router.args.MyLocationBooksFragment"
}
