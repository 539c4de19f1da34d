/*
 * Shows a system-busy alert with a single OK button when an API error is reported. Pressing OK
 * returns home only if the error asks for it.
 */
package brivanor

import android.os.Bundle
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.resources.StringIds
import app.member2.ShowApiError

class SystemBusyAlertLambda(
    private val fragment: BrivaNorFragmentV3
) : (ShowApiError) -> Unit {
    override fun invoke(error: ShowApiError) {
        val shouldBackToHome = error.shouldBackToHome
        val activity = fragment.requireActivity()
        val message = activity.getString(StringIds.alert_system_busy)
        val ok = StringIds.ok
        // shouldBackToHome becomes the listener's openSettings flag, which decides whether home is
        // launched.
        val listener = AlertDialogClickListener(fragment, shouldBackToHome)
        val positiveButtonText = activity.getString(ok)
        val fragmentManager = activity.supportFragmentManager
        val dialog = AlertDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", null)
        bundle.putString("message", message)
        // With cancelable set to false the user must press OK, and the null title and negative
        // text leave one button.
        bundle.putBoolean("cancelable", false)
        bundle.putString("positiveButtonText", positiveButtonText)
        bundle.putString("negativeButtonText", null)
        dialog.arguments = bundle
        dialog.positiveListener = listener
        dialog.negativeListener = null
        dialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
    }
}
