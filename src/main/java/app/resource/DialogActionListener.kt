/*
 * Handles a dialog button according to kind, casting target to match. Kind 0 treats it as the
 * welcome page and exits the app; any other kind treats it as GlobalPayReadyFragment and returns
 * to MainActivity.
 */
package app.resource

import android.content.DialogInterface
import android.content.Intent
import app.helper.ModuleState
import app.modules.AnalyticsHolder
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment

class DialogActionListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as WelcomePageActivity
                if (ModuleState.isReady()) {
                    // The exit handler runs only when ModuleState reports ready.
                    AnalyticsHolder.getAppModule().getExitHandler().onAppExit()
                }
                activity.finish()
                System.exit(0)
            }

            else -> {
                val fragment = target as GlobalPayReadyFragment
                val intent = Intent(fragment.activity, MainActivity::class.java)
                // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
                // cleared.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                fragment.startActivity(intent)
            }
        }
    }
}
