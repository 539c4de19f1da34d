/*
 * Confirm action for the unbind-and-transfer popup: launches unbindCardAndTransferPoint for the
 * held card in the view model's scope, then closes the popup.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import kotlinx.coroutines.launch

class ConfirmCardTransferAction(
    private val fragment: MemberCardManagerFragment,
    private val memberCard2: MemberCard2,
    private val unbindAndTransferPointMemberCardPopup: UnbindAndTransferPointMemberCardPopup
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel

        viewModel.run {
            viewModelScope.launch {
                unbindCardAndTransferPoint(memberCard2)
            }
        }

        // Dismisses right after launch returns; the launched call keeps running in viewModelScope
        // after the popup closes.
        unbindAndTransferPointMemberCardPopup.dismiss()
    }
}
