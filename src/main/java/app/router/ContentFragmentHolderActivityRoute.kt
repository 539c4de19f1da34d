/*
 * Describes the content fragment holder route, whose argument type is ContentRedirectActivityArgs,
 * the same type ContentRedirectBundleInit turns into a bundle.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import kotlin.reflect.KClass
import routeprovider.RouteProvider

@StabilityInferred(parameters = 1)
object ContentFragmentHolderActivityRoute : RouteProvider {
    /**
     * The list is empty, so this route declares no interceptor.
     */
    override fun getInterceptorClassNames(): ArrayList<String> = arrayListOf()
    override fun getArgsKClass(): KClass<*> = ContentRedirectActivityArgs::class
    /**
     * This key sits at the com.torlanix root rather than under router.args.
     */
    override fun getKey(): String = "com.torlanix.ContentFragmentHolderActivity"
}
