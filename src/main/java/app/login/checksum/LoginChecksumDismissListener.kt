/*
 * Runs the after-login handling with the stored login state and checksum result whenever the
 * dialog is dismissed, by any route.
 */
package app.login.checksum

import android.content.DialogInterface
import app.config2.LoginContext
import com.torlanix.module.login.checksum.LoginChecksumFragment
import loginstatus.LoginFlowState

class LoginChecksumDismissListener(
    private val fragment: LoginChecksumFragment,
    private val loginStatus: LoginFlowState,
    private val checksumResult: LoginContext,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        // sessionId is read from the fragment when the dismissal happens, not when the listener is
        // built.
        fragment.afterLoginHelper.handleAfterLogin(checksumResult, loginStatus, fragment.sessionId)
    }
}
