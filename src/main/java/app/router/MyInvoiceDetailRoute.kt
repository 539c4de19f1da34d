package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import kotlin.reflect.KClass

/**
 * Route of the e-invoice detail web page (the key InVoiceDetailDeterminer and InVoiceDetailV2Determiner
 * navigate to); a member's invoice, so the login interceptor runs first.
 */
object MyInvoiceDetailRoute : RouteProvider {
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)

    override val argsClass: KClass<*>
        get() = MyInvoiceDetailFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MyInvoiceDetailFragment"
}
