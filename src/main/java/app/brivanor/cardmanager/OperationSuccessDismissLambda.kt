/*
 * Asks the fragment's view model to refresh its cards when invoked. The success popup is dismissed
 * after that refresh request.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

internal class OperationSuccessDismissLambda(
    private val fragment: MemberCardManagerFragment,
    private val popup: MemberCardOperationSuccessPopup
) : Function0<Unit> {
    override operator fun invoke() {
        fragment.viewModel.refreshCards()
        popup.dismiss()
    }
}
