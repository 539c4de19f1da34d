/*
 * Hides the still-not-receive countdown and restores the enabled style on the resend and voice
 * buttons.
 */
package app.dialogs

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

internal class VerifyCodeButtonsRefresher(
    private val fragment: VerifyCodeFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.stillNotReceiveCountDownText.visibility = View.GONE
        // Each button is restyled only when the fragment's matching flag allows that channel.
        if (fragment.isSmsEnabled) {
            with(VerifyCodeFragment) { fragment.binding.resendVerifyCodeBtn.setEnabledStyle() }
        }
        if (fragment.isVoiceAvailable) {
            with(VerifyCodeFragment) { fragment.binding.verifyCodeByVoiceBtn.setEnabledStyle() }
        }
    }
}
