/*
 * Shows the bind-card failure popup on the bind card fragment when invoked; the
 * CardManagerStabilityHolder argument only triggers it and is never read. The popup uses the bind
 * fail title and message strings, has no cancel handler, and its confirm button only dismisses it.
 */
package app.brivanor.cardmanager

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class ShowBindCardFailPopupAction(
    private val fragment: MemberBindCardFragment
) : (CardManagerStabilityHolder) -> Unit {
    override fun invoke(stabilityHolder: CardManagerStabilityHolder) {
        NormalCustomPopup.run {
            this.newInstance(
                fragment.requireContext().getString(StringResources.member_card_manager_bind_card_fail_popup_title),
                fragment.requireContext().getString(StringResources.member_card_manager_bind_card_fail_popup_message)
            ).also { popup ->
                popup.onCancel = null
                popup.onConfirm = {
                    popup.dismiss()
                }
            }.show(
                fragment.parentFragmentManager,
                "NormalCustomDialog"
            )
        }
    }
}
