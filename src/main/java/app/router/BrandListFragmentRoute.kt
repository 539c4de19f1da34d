/*
 * Describes the brand-list fragment route: no interceptors, BrandListFragmentArg as its argument
 * type, and a key string under the args package.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.brands.BrandListFragmentArg
import kotlin.reflect.KClass
import routeprovider.RouteProvider

@StabilityInferred(parameters = 1)
object BrandListFragmentRoute : RouteProvider {
    override fun getInterceptorClassNames(): ArrayList<String> = arrayListOf()

    override fun getArgsKClass(): KClass<*> = BrandListFragmentArg::class

    override fun getKey(): String = "com.torlanix.base.router.args.brands.BrandListFragment"
}
