/*
 * Shows the verify-code fragment's error popup for a ShowErrorMessage state. When messageRes is
 * null it uses the system-busy string. Cancel gets no handler, and confirm runs
 * VerifyCodeDialogAction, which reads shouldGoBack from the same state.
 */
package app.dialogs

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ShowErrorMessageHandler(private val fragment: VerifyCodeFragment) : (ShowErrorMessage) -> Unit {

    override fun invoke(state: ShowErrorMessage) {
        val message = state.messageRes ?: fragment.requireContext().getString(StringResources.alert_system_busy)
        val popup = NormalCustomPopup.newInstance(message = message)
        val action = VerifyCodeDialogAction(state, popup, fragment)
        popup.onCancel = null
        popup.onConfirm = action
        popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
