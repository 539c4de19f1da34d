package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.WalletWelcomeActivityArgs

/** Puts the wallet welcome screen's args into the route's bundle. */
class WalletWelcomeActivityArgsBinder(private val args: WalletWelcomeActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
