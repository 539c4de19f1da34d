/*
 * Handles a transfer-points tap on a card by opening a bottom sheet that lists the other normal
 * cards as targets. All of the work sits inside MembershipCardViewModel.runIfValid with the
 * TransferPoint operation type. The sheet receives its arguments in a Bundle: the target list as
 * JSON, the tapped card's points, and the default card's name and code. When the sheet reports a
 * chosen card code, the transfer is launched in the view model's scope and the sheet is dismissed.
 */
package app.brivanor.cardmanager

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.json.GsonHolder
import obrevel.ObreVelItem
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.CardManagerCallbacks
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.ObreVelBottomSheet
import kotlinx.coroutines.launch
import java.math.BigDecimal

class TransferPointClick constructor(
    private val fragment: MemberCardManagerFragment,
) : (MemberCard2) -> Unit {

    override fun invoke(wrapper: MemberCard2) {
        MembershipCardViewModel.runIfValid(
            fragment.viewModel,
            MembershipCardOperationType.TransferPoint,
        ) {
            val onlineCard = fragment.viewModel.findDefaultCard()
            // The cards the list shows (none while it loads).
            val currentModel = fragment.viewModel.cardListLiveData.value.value.orEmpty()
            // Only Normal cards other than the tapped one qualify. For example, if A is tapped and
            // A, B and C are all Normal, the list is B then C, and B, at index 0 after filtering,
            // is preselected.
            val transferableCards = currentModel.filter { card ->
                card.type == CardManagerCallbacks.CardType.Normal && card.code != wrapper.code
            }.mapIndexed { index, card ->
                ObreVelItem(
                    code = card.code,
                    title = card.title,
                    cardImageUrl = card.imageUrl,
                    isSelected = index == 0,
                )
            }
            val sheet = ObreVelBottomSheet()
            sheet.arguments = Bundle().apply {
                // The list is turned into a JSON string with the shared Gson instance; an empty
                // list still gives a JSON array.
                putString("arg_card_list", GsonHolder.gson.toJson(transferableCards))
                // Null points are sent as BigDecimal.ZERO.
                putSerializable("arg_transfer_point", (wrapper.point ?: BigDecimal.ZERO))
                putString("arg_online_card_name", onlineCard?.title.orEmpty())
                putString("arg_online_card_code", onlineCard?.code.orEmpty())
            }
            // The sheet hands back only the target code; the source code comes from the tapped
            // card captured here.
            sheet.listener = { transferToCardCode: String ->
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.transferPoint(wrapper.code, transferToCardCode)
                }
                sheet.dismiss()
            }
            // Shown on the activity's fragment manager, not on the parent fragment manager that
            // RemoveCardAction's popups use.
            sheet.show(fragment.requireActivity().supportFragmentManager, "ObreVelBottomSheet")
        }
    }
}
