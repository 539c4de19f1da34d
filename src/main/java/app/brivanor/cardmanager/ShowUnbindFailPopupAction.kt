/*
 * Shows the unbind failure popup from the card manager fragment; the FragmentStabilityHolder
 * argument is never read. The popup has no cancel handler, and confirm only dismisses it.
 */
package app.brivanor.cardmanager

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class ShowUnbindFailPopupAction(
    private val fragment: MemberCardManagerFragment
) : (FragmentStabilityHolder) -> Unit {
    override fun invoke(stabilityHolder: FragmentStabilityHolder) {
        // show is called on the value of run, which is the popup returned by also, so the
        // configured instance is shown.
        NormalCustomPopup.run {
            this.newInstance(
                fragment.requireContext().getString(StringResources.member_card_manager_unbind_fail_popup_title),
                fragment.requireContext().getString(StringResources.member_card_manager_unbind_fail_popup_message)
            ).also { popup ->
                popup.onCancel = null
                popup.onConfirm = {
                    popup.dismiss()
                }
            }
        }.show(
            fragment.parentFragmentManager,
            "NormalCustomDialog"
        )
    }
}
