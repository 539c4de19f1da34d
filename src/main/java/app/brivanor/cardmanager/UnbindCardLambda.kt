/*
 * When invoked, starts transferPointAction2 in the view model's scope, passing false and the
 * source and target card codes, then dismisses the popup at once without waiting for the
 * coroutine. Without a target card, the target code is an empty string.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import kotlinx.coroutines.launch

class UnbindCardLambda(
    private val fragment: MemberCardManagerFragment,
    private val fromCard: MemberCard2,
    private val toCard: MemberCard2?,
    private val popup: MemberCardOperationSuccessPopup
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val cardCodeTransferFrom = fromCard.cardCode
        val cardCodeTransferTo = toCard?.cardCode ?: ""
        viewModel.viewModelScope.launch {
            transferPointAction2(false, viewModel, cardCodeTransferFrom, cardCodeTransferTo)
        }
        popup.dismiss()
    }
}
