/*
 * Shows a success popup after a point transfer, with a message built from the transferred amount
 * and the receiving card's name and code.
 */
package app.brivanor.cardmanager

import android.os.Bundle
import app.resource.StringResources
import app.util.formatDecimal
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

class TransferSuccessPopupHandler(
    private val fragment: MemberCardManagerFragment
) : Function1<TransferPointSuccessState, Unit> {
    override fun invoke(event: TransferPointSuccessState) {
        val title = fragment.requireContext().getString(StringResources.member_card_manager_transfer_point_success_title)
        // The arguments are formatted amount, card name and card code, in that order, which must
        // match the placeholders of the message resource.
        val message = fragment.requireContext().getString(
            StringResources.member_card_manager_transfer_point_success_popup_message,
            formatDecimal(event.point),
            event.toCard.name,
            event.toCard.cardCode
        )
        MemberCardOperationSuccessPopup()
            .also {
                // Title and message travel in the popup's arguments under arg_title and
                // arg_message, so the popup must read those same keys.
                it.arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                }
            }
            .also { it.confirmListener = CardOperationSuccessAction(fragment, it) }
            .also { it.cancelListener = null }
            .show(fragment.parentFragmentManager, "MemberCardOperationSuccessPopup")
    }
}
