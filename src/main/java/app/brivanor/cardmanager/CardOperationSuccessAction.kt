/*
 * When invoked, asks the card manager's view model to refresh the cards, then dismisses the
 * success popup it was given.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

class CardOperationSuccessAction constructor(
    private val fragment: MemberCardManagerFragment,
    private val popup: MemberCardOperationSuccessPopup,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.refreshCards()
        popup.dismiss()
    }
}
