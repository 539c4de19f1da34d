package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.ShoppingCartActivityArgs

/** Puts the cart screen's arguments on the route as its bundle (replacing any bundle set before). */
class ShoppingCartActivityArgsBinder(private val args: ShoppingCartActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = args.toBundle()
    }
}
