/*
 * Route info block that applies ActivityClearTopAction2; the DC switch in DebugMenu passes it to
 * withInfo.
 */
package debugmenu

import app.routing.InfoBuilder

internal object ClearTopInfoAction2 : (InfoBuilder) -> Unit {
    override fun invoke(s: InfoBuilder) {
        s.activity(ActivityClearTopAction2)
    }
}
