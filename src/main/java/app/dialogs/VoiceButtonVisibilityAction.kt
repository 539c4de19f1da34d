/*
 * Hides the not-receive countdown text and shows the voice hint in its place on the verify-code
 * fragment.
 */
package app.dialogs

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

internal class VoiceButtonVisibilityAction(
    private val fragment: VerifyCodeFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.notReceiveCountDownText.visibility = View.GONE
        fragment.binding.voiceHintText.visibility = View.VISIBLE
    }
}
