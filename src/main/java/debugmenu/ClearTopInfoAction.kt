/*
 * Route info block that applies ActivityClearTopAction; the wallet switch in DebugMenu passes it
 * to withInfo.
 */
package debugmenu

import app.routing.InfoBuilder

internal object ClearTopInfoAction : (InfoBuilder) -> Unit {
    override fun invoke(s: InfoBuilder) {
        s.activity(ActivityClearTopAction)
    }
}
