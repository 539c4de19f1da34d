/*
 * Replaces the InfoBuilder's bundle with one built from the held DesignCloudActivityArgs at the
 * moment invoke runs.
 */
package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.DesignCloudActivityArgs

internal class DesignCloudBundleInit(private val args: DesignCloudActivityArgs) :
    (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = args.toBundle()
    }
}
