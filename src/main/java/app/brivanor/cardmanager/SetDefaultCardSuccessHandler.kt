/*
 * Shows a short toast confirming the default card was set, then asks the view model to refresh its
 * cards. The card entry argument is not read.
 */
package app.brivanor.cardmanager

import android.widget.Toast
import app.resource.StringResources
import app.wallet.ui.AddCardEntry
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class SetDefaultCardSuccessHandler(
    private val owner: MemberCardManagerFragment,
) : (AddCardEntry) -> Unit {

    override fun invoke(card: AddCardEntry) {
        Toast.makeText(
            owner.requireContext(),
            owner.requireContext().getString(StringResources.member_card_manager_set_default_card_success),
            Toast.LENGTH_SHORT
        ).show()
        owner.viewModel.refreshCards()
    }
}
