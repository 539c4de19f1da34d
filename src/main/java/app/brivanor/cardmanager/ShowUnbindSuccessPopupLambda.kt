/*
 * Handles an unbind-success event by building a message from the unbound card's name, code and
 * points and showing it in a success popup on the parent fragment manager. The text reaches the
 * popup through its arguments bundle under arg_title and arg_message. Confirmation goes to
 * UnbindSuccessConfirmLambda, and there is no cancel listener.
 */
package app.brivanor.cardmanager

import app.resource.StringResources
import app.util.formatDecimal
import android.os.Bundle
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import java.math.BigDecimal

class ShowUnbindSuccessPopupLambda(
    private val fragment: MemberCardManagerFragment
) : (ShowUnbindSuccessPopup) -> Unit {
    override fun invoke(event: ShowUnbindSuccessPopup) {
        val card = event.unboundCard
        val title = fragment.requireContext()
            .getString(StringResources.member_card_manager_unbind_success_popup_title)
        val message = fragment.requireContext().getString(
            StringResources.member_card_manager_unbind_success_popup_message,
            card.name,
            card.cardCode,
            formatDecimal(card.point ?: BigDecimal.ZERO),
        )

        val popup = MemberCardOperationSuccessPopup()
        val bundle = Bundle()
        bundle.putString("arg_title", title)
        bundle.putString("arg_message", message)
        popup.arguments = bundle

        popup.confirmListener = UnbindSuccessConfirmLambda(fragment, popup)
        popup.cancelListener = null
        popup.show(fragment.parentFragmentManager, "MemberCardOperationSuccessPopup")
    }
}
