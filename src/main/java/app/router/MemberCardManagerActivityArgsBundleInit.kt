/*
 * Overwrites an InfoBuilder's bundle with the toBundle result of the captured
 * MemberCardManagerActivityArgs.
 */
package app.router

import app.routing.InfoBuilder
import com.torlanix.base.router.args.MemberCardManagerActivityArgs

class MemberCardManagerActivityArgsBundleInit(
    private val args: MemberCardManagerActivityArgs,
) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.bundle = args.toBundle()
    }
}
