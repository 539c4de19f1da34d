package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.brands.BrandSalePageArg

/** Puts the brand sale-page arguments on the route as its bundle (replacing any bundle set before). */
class BrandSalePageArgBinder(private val args: BrandSalePageArg) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = args.toBundle()
    }
}
