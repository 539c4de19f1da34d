package app.router

import com.torlanix.base.router.args.PromotionGiftCatalogArg
import kotlin.reflect.KClass
import route.RouteProvider

/**
 * Route for the promotion gift catalog activity; it takes PromotionGiftCatalogArg.
 */
object PromotionGiftCatalogActivityRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.PromotionGiftCatalogActivity"
    }

    override fun getArgsClass(): KClass<out Any> {
        return PromotionGiftCatalogArg::class
    }

    /**
     * An empty list means no interceptor runs before this route.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }


}
