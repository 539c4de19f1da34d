/*
 * Dismisses a NormalCustomPopup when invoked as a no-argument callback. When the ShowErrorMessage
 * state asks to go back, it also refreshes the bind fragment's forgotten-card view model.
 */
package app.dialogs

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BindResultDismissAction(
    private val state: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val bindFragment: ForgottenMemberCardBindFragment
    ) : () -> Unit {

    override operator fun invoke() {
        // The flag is read on each invocation, so the state at click time picks the branch.
        val shouldGoBack = state.shouldGoBack
        if (shouldGoBack) {
            popup.dismiss()
            bindFragment.forgottenCardViewModel.refresh()
        } else {
            popup.dismiss()
        }
    }
}
