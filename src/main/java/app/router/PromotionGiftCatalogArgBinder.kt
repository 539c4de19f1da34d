/*
 * A callable that sets an InfoBuilder's bundle from the stored PromotionGiftCatalogArg through
 * toBundle, replacing any earlier bundle.
 */
package app.router

import com.torlanix.base.router.args.PromotionGiftCatalogArg
import app.routing.InfoBuilder

class PromotionGiftCatalogArgBinder(private val arg: PromotionGiftCatalogArg) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.bundle = arg.toBundle()
    }
}
