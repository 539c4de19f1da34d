/*
 * Confirm handler for an error popup. It always dismisses the popup, and when shouldGoBack is set
 * it also calls dismiss on the fragment's forgetCardViewModel.
 */
package app.dialogs

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ForgetCardConfirmAction(
    private val state: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: ForgetMemberCardFragment,
) : () -> Unit {
    override fun invoke() {
        if (state.shouldGoBack) {
            popup.dismiss()
            fragment.forgetCardViewModel.dismiss()
        } else {
            popup.dismiss()
        }
    }
}
