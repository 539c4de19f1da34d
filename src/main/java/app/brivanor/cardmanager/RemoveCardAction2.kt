/*
 * Remove action for a member card: it passes the fragment's view model, the Remove operation type
 * and a RemoveCardAction for the card to runIfValid rather than running RemoveCardAction directly.
 */
package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

class RemoveCardAction2(
    private val fragment: MemberCardManagerFragment
) : (MemberCard2) -> Unit {
    override fun invoke(wrapper: MemberCard2) {
        val viewModel = fragment.viewModel
        MemberCardManagerViewModel.runIfValid(
            viewModel,
            MembershipCardOperationType.Remove,
            RemoveCardAction(fragment, wrapper)
        )
    }
}
