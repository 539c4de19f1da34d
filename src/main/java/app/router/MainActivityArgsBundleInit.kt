/*
 * Sets an InfoBuilder's bundle to the captured MainActivityArgs converted by toBundle, overwriting
 * any bundle set before.
 */
package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.MainActivityArgs

class MainActivityArgsBundleInit(
    private val args: MainActivityArgs,
) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = args.toBundle()
    }
}
