/*
 * Stateless block that adds the clear-top intent flag to every activity scope it receives.
 */
package app.checkout.quickcheckout

import android.content.Intent
import app.navigation.ActivityScope

internal object ClearTopActivityBlock : (ActivityScope) -> Unit {
    override fun invoke(scope: ActivityScope) {
        scope.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
