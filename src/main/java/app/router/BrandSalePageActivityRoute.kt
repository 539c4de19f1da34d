/*
 * Describes the brand sale page route, which has no interceptors and takes BrandSalePageArg as its
 * argument type.
 */
package app.router

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.brands.BrandSalePageArg
import kotlin.reflect.KClass
import routeprovider.RouteProvider

@StabilityInferred(parameters = 1)
object BrandSalePageActivityRoute : RouteProvider {
    override fun getInterceptorClassNames(): ArrayList<String> = arrayListOf()

    override fun getArgsKClass(): KClass<*> = BrandSalePageArg::class

    /**
     * This must stay equal to the literal key that brandSalePageRoute passes to NyRouter.build.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.brands.BrandSalePageActivity"
}
