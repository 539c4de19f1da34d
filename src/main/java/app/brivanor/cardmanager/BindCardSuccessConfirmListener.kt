package app.brivanor.cardmanager

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import kotlinx.coroutines.launch

/**
 * The bind-success popup's confirm (BindCardSuccessHandler): moves the points of the card just bound to the
 * member's default card (the view model's transferPoint, which reloads the cards), then closes the popup.
 * Without a default card there is nowhere to move them, so the popup only closes.
 */
internal class BindCardSuccessConfirmListener(
    private val fragment: MemberCardManagerFragment,
    private val boundCard: MemberCard2,
    private val defaultCard: MemberCard2?,
    private val popup: MemberCardOperationSuccessPopup,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        if (defaultCard != null) {
            viewModel.viewModelScope.launch { viewModel.transferPoint(boundCard.code, defaultCard.code) }
        }
        popup.dismiss()
    }
}
