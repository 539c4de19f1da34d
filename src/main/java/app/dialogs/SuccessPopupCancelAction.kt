/*
 * Cancel callback for the bind success popup that only dismisses it. The confirm action, by
 * contrast, also refreshes the card list.
 */
package app.dialogs

import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup

/**
 * BindForgottenMemberCardSuccessPopup success btn action cancel
 */
class SuccessPopupCancelAction(
    private val successPopup: BindForgottenMemberCardSuccessPopup
) : () -> Unit {

    override operator fun invoke() {
        successPopup.dismiss()
    }
}
