/*
 * Confirm handler for the bind success popup. It closes the popup, then asks the bind fragment's
 * forgotten-card view model to refresh.
 */
package app.dialogs

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup

class BindSuccessConfirmAction(
    private val successPopup: BindForgottenMemberCardSuccessPopup,
    private val bindFragment: ForgottenMemberCardBindFragment
): () -> Unit {

    override operator fun invoke() {
        successPopup.dismiss()

        // refresh list
        bindFragment.forgottenCardViewModel.refresh()
    }
}
