/*
 * Provides a route keyed by a literal string that takes PromotionGiftCatalogArg and has no
 * interceptors. Its RouteProvider comes from app.router.provider.
 */
package app.router

import com.torlanix.base.router.args.PromotionGiftCatalogArg
import kotlin.reflect.KClass
import app.router.provider.RouteProvider

object PromotionGiftCatalogActivityRoute : RouteProvider {
    override val key: String get() {
        return "com.torlanix.base.router.args.PromotionGiftCatalogActivity"
    }

    override val argsClass: KClass<out Any> get() {
        return PromotionGiftCatalogArg::class
    }

    override val interceptors: ArrayList<String> get() {
        return arrayListOf()
    }


}
