/*
 * Handles a remove-card request by showing one of two confirmation popups. If the Remove operation
 * settings allow point transfer and the card is removable, a popup offers unbinding either with or
 * without moving the card's points to the default card. Otherwise a plain confirm popup offers
 * only unbinding. Each confirm path launches its view model call in the view model's scope and
 * dismisses the popup at once, without waiting for the result.
 */
package app.brivanor.cardmanager

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.resource.StringResources
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import kotlinx.coroutines.launch
import java.math.BigDecimal

class RemoveCardAction constructor(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCard2,
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {

    override fun invoke(operationSetting: MembershipCardOperationSettings.OperationSetting) {
        val wrapper = fragment.viewModel.getOperationWrapper(MembershipCardOperationType.Remove)
        // The plain popup is chosen if the Remove settings are absent, point transfer is off, or
        // the card is not removable; the transfer popup needs all three checks to pass.
        if (wrapper == null || !wrapper.isPointsTransfer || !card.removable) {
            val title = fragment.requireContext().getString(
                StringResources.member_card_manager_unbind_popup_title,
            )
            val confirmText = fragment.requireContext().getString(
                StringResources.member_card_manager_unbind_popup_confirm_text,
            )
            val popup = NormalCustomPopup.newInstance(title = title, confirmText = confirmText)
            popup.onCancel = {
                popup.dismiss()
            }
            popup.onConfirm = {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    // The call runs in viewModelScope, so the unbind keeps going after the popup
                    // is dismissed just below.
                    viewModel.unbindCard(card)
                }

                popup.dismiss()
            }
            popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
        } else {
            // This is the card that would receive the points; if none is found, a blank code and
            // title are passed.
            val onlineCard = fragment.viewModel.findDefaultCard()
            val popup = UnbindAndTransferPointMemberCardPopup()
            popup.arguments = Bundle().apply {
                // A card with null points is sent as BigDecimal.ZERO.
                putSerializable("arg_point", card.point ?: BigDecimal.ZERO)
                putString("arg_card_code", onlineCard?.code.orEmpty())
                putString("arg_card_title", onlineCard?.title.orEmpty())
            }
            // Both listeners act on the same card and differ only in calling
            // unbindCardAndTransferPoint instead of unbindCard.
            popup.unbindAndTransferListener = {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.unbindCardAndTransferPoint(card)
                }
                popup.dismiss()
            }
            popup.unbindListener = {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.unbindCard(card)
                }
                popup.dismiss()
            }
            popup.show(fragment.parentFragmentManager, "UnbindAndTransferPointMemberCardPopup")
        }
    }
}
