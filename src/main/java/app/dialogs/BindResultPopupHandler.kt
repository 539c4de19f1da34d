/*
 * Shows a single-button popup for a ShowErrorMessage event, using the system-busy string when the
 * event carries no message. Confirm handling goes to BindResultDismissAction, which receives the
 * event, the popup and the fragment.
 */
package app.dialogs

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BindResultPopupHandler(
    private val fragment: ForgottenMemberCardBindFragment
) : (ShowErrorMessage) -> Unit {
    override fun invoke(it: ShowErrorMessage) {
        val message = it.messageRes
            ?: fragment.requireContext().getString(StringResources.alert_system_busy)
        val normalCustomPopup = NormalCustomPopup.newInstance(null, message)
        normalCustomPopup.onCancel = null
        normalCustomPopup.onConfirm =
            BindResultDismissAction(it, normalCustomPopup, fragment)
        normalCustomPopup.show(
            fragment.parentFragmentManager,
            "NormalCustomDialog"
        )
    }
}
