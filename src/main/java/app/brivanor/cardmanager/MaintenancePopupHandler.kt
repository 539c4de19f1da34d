/*
 * Shows a popup saying the member card function is under maintenance when a forget-card stability
 * event arrives. The event's content is not read.
 */
package app.brivanor.cardmanager

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class MaintenancePopupHandler(
    private val owner: MemberCardManagerFragment,
) : (ForgetCardStability) -> Unit {

    override fun invoke(stability: ForgetCardStability) {
        val popup = NormalCustomPopup.newInstance(
            null,
            owner.requireContext().getString(StringResources.member_card_manager_function_maintianing),
            null
        )

        // No confirm action is set, so the cancel listener is the popup's only handler, and it
        // dismisses the popup.
        popup.confirmListener = null
        popup.cancelListener = {
            popup.dismiss()
        }
        popup.show(owner.parentFragmentManager, "NormalCustomDialog")
    }
}
