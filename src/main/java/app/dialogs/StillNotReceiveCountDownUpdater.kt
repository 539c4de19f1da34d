/*
 * Tick callback that writes the remaining seconds, passed in as a string, into the fragment's
 * still-not-receive countdown text using its format string resource.
 */
package app.dialogs

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

internal class StillNotReceiveCountDownUpdater(
    private val fragment: VerifyCodeFragment,
) : Function1<String, Unit> {
    override fun invoke(tickSecond: String) {
        fragment.binding.stillNotReceiveCountDownText.text =
            fragment.requireContext().getString(
                StringResources.forget_member_card_verify_code_still_not_receive_count_down,
                tickSecond
            )
    }
}
