/*
 * Tick callback that writes the remaining seconds, already formatted as a string, into the
 * fragment's not-receive countdown text through a format string resource.
 */
package app.dialogs

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

internal class NotReceiveCountDownUpdater(
    private val fragment: VerifyCodeFragment,
) : Function1<String, Unit> {
    override fun invoke(tickSecond: String) {
        fragment.binding.notReceiveCountDownText.text =
            fragment.requireContext().getString(
                StringResources.forget_member_card_verify_code_not_receive_count_down,
                tickSecond
            )
    }
}
