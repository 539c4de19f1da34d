/*
 * Opens the system app-details settings screen for this app, using a "package" URI built from the
 * context's package name.
 */
package app.ui.listener

import android.content.Intent
import android.net.Uri
import com.torlanix.backinstockalert.dialog.BackInStockHelper

internal class OpenAppSettingsAction(val helper: BackInStockHelper) : () -> Unit {
    override fun invoke() {
        val context = helper.context
        val parts = Uri.fromParts("package", context.packageName, null)
        context.startActivity(
            Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS",
                parts
            )
        )
    }
}
