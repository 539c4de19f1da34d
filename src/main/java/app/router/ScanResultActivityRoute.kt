package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.ScanResultActivityArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

/**
 * No interceptors run, so scan results open without a login check.
 */
@StabilityInferred(parameters = 1)
object ScanResultActivityRoute : RouteProvider {
    override fun getInterceptorClassNames(): ArrayList<String> = arrayListOf()

    /**
     * Arguments passed for this key are expected to be ScanResultActivityArgs.
     */
    override fun getArgsKClass(): KClass<*> = ScanResultActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.ScanResultActivity"
}
