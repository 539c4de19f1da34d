/*
 * Describes the TelreMex fragment route, which has no interceptors and takes TelreMexFragmentArgs
 * as its arguments.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.TelreMexFragmentArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

@StabilityInferred(parameters = 1)
object TelreMexFragmentRoute : RouteProvider {

    /**
     * The return types are inferred: ArrayList<String> here and String for getKey.
     */
    override fun getInterceptorClassNames() = arrayListOf<String>()

    override fun getArgsKClass(): KClass<*> = TelreMexFragmentArgs::class

    override fun getKey() = "com.torlanix.base.router.args.TelreMexFragment"
}
