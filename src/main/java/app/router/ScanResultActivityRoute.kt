/*
 * Describes the scan result activity route through the property-style RouteProvider, with
 * ScanResultActivityArgs as its argument type and no interceptors.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.ScanResultActivityArgs
import kotlin.reflect.KClass
import routeproviders.RouteProvider

@StabilityInferred(parameters = 1)
object ScanResultActivityRoute : RouteProvider {
    /**
     * This is a getter, so each read builds a new list.
     */
    override val interceptors: ArrayList<String> get() = arrayListOf()

    override val argsClass: KClass<*> get() = ScanResultActivityArgs::class

    override val key: String get() = "com.torlanix.base.router.args.ScanResultActivity"
}
