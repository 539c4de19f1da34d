package app.forcelogout

import android.content.DialogInterface
import app.navigation.SessionProvider

/**
 * The force-logout dialog's confirm button (ForceLogoutObserver): signs the member out (the login
 * session the helper holds and the session cookie), then the next start-up popup may show.
 */
class LogoutAction(private val helper: ForceLogoutHelper) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        helper.settings?.clearLoginSession()
        helper.context?.let { SessionProvider.getSessionInfo().getLogoutHandler().logout(it) }
        helper.logger?.dispatchNext()
    }
}
