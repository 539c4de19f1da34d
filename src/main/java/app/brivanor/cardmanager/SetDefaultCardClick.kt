/*
 * Click handler that makes the tapped card the default. It passes the view model, the
 * SetDefaultCard operation type and a block to MembershipCardViewModel.runIfValid. The block
 * launches setDefaultCard with the card's code in the view model's scope, so the call outlives the
 * click.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import kotlinx.coroutines.launch

class SetDefaultCardClick constructor(
    private val fragment: MemberCardManagerFragment,
) : (MemberCard2) -> Unit {

    override fun invoke(wrapper: MemberCard2) {
        MembershipCardViewModel.runIfValid(
            fragment.viewModel,
            MembershipCardOperationType.SetDefaultCard,
        ) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                viewModel.setDefaultCard(wrapper.code)
            }
        }
    }
}
