/*
 * Shows a point-transfer failure popup with a localized title and message whenever a
 * TransferFailure event arrives; the event's contents are not read.
 */
package app.brivanor.cardmanager

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class TransferFailPopupHandler(
    private val fragment: MemberCardManagerFragment
) : Function1<app.brivanor.cardmanager.TransferFailure, Unit> {
    override fun invoke(event: app.brivanor.cardmanager.TransferFailure) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // event is delivered.
        val title = fragment.requireContext().getString(StringResources.member_card_manager_transfer_point_fail_popup_title)
        val message = fragment.requireContext().getString(StringResources.member_card_manager_transfer_point_fail_popup_message)
        NormalCustomPopup
            .newInstance(title, message)
            .also { it.confirmListener = null }
            .also { it.cancelListener = DismissNormalPopupAction(it) }
            .show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
