/*
 * A callable that sets an InfoBuilder's bundle from the stored ScanResultActivityArgs through
 * toBundle, replacing any earlier bundle.
 */
package app.router

import com.torlanix.base.router.args.ScanResultActivityArgs
import app.routing.InfoBuilder

class ScanResultActivityArgsBinder(private val args: ScanResultActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.bundle = args.toBundle()
    }
}
