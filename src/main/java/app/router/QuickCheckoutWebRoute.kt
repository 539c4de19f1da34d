/*
 * Declares the quick-checkout page's route-table entry: its lookup key and its argument class.
 */
package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import kotlin.reflect.KClass

/** The quick-checkout web page's route (QuickCheckoutWebFragment): no interceptors. */
object QuickCheckoutWebRoute : RouteProvider {
    override val key: String
       get() = "com.torlanix.base.router.args.QuickCheckoutWebFragment"
    /**
     * Each read builds a fresh empty list, so a caller that adds to it changes nothing here.
     */
    override val interceptors: ArrayList<String>
       get() = arrayListOf()
    override val argsClass: KClass<*>
       get() = QuickCheckoutWebFragmentArgs::class
}
