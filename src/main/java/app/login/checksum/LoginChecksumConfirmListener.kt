/*
 * Runs the after-login handling with the stored login state and checksum result when a dialog
 * button is clicked.
 */
package app.login.checksum

import android.content.DialogInterface
import app.config2.LoginContext
import com.torlanix.module.login.checksum.LoginChecksumFragment
import loginstatus.LoginFlowState

class LoginChecksumConfirmListener(
    private val fragment: LoginChecksumFragment,
    private val loginStatus: LoginFlowState,
    private val checksumResult: LoginContext,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        // sessionId is read from the fragment at click time, and which is ignored, so every button
        // acts alike.
        fragment.afterLoginHelper.handleAfterLogin(checksumResult, loginStatus, fragment.sessionId)
    }
}
