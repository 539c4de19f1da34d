/*
 * Replaces an InfoBuilder's bundle with the captured BrivaNorSettingActivityArgs converted through
 * toBundle.
 */
package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs

class BrivaNorSettingActivityArgsBundleInit(
    private val args: BrivaNorSettingActivityArgs,
) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = args.toBundle()
    }
}
