package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.ShoppingCartV2Arg

/** Puts the web cart arguments on the route as its bundle (replacing any bundle set before). */
class ShoppingCartV2ArgsBinder(private val args: ShoppingCartV2Arg) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = args.toBundle()
    }
}
