package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.WebActivityArgs

/** Puts the web page arguments on the route as its bundle (replacing any bundle set before). */
class WebActivityArgsBinder(private val args: WebActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = args.toBundle()
    }
}
