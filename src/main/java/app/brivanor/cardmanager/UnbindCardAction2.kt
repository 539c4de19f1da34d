/*
 * Unbind action for the unbind-and-transfer popup: launches unbindCard for the held card in the
 * view model's scope, then closes the popup.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import kotlinx.coroutines.launch

class UnbindCardAction2(
    private val fragment: MemberCardManagerFragment,
    private val memberCard2: MemberCard2,
    private val unbindAndTransferPointMemberCardPopup: UnbindAndTransferPointMemberCardPopup
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel

        viewModel.run {
            viewModelScope.launch {
                unbindCard(memberCard2)
            }
        }

        // Runs right after launch returns without waiting; the unbind keeps running in
        // viewModelScope after the popup is gone.
        unbindAndTransferPointMemberCardPopup.dismiss()
    }
}
