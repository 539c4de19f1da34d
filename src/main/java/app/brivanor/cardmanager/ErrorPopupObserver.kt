/*
 * Turns each ShowErrorMessageEvent into a NormalCustomPopup shown through the fragment's parent
 * fragment manager. Its confirm action is an ErrorDismissLambda built from the event, the popup
 * and the fragment.
 */
package app.brivanor.cardmanager

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ErrorPopupObserver(private val fragment: MemberCardManagerFragment) : Function1<ShowErrorMessageEvent, Unit> {

    override fun invoke(event: ShowErrorMessageEvent) {
        // A null message falls back to the system-busy string.
        val message = event.message ?: fragment.requireContext().getString(StringResources.alert_system_busy)
        val dialog = NormalCustomPopup.newInstance(message = message)
        val errorAction = ErrorDismissLambda(
            state = event,
            popup = dialog,
            fragment = fragment
        )
        // Only confirm gets an action, because the cancel handler is cleared.
        dialog.onCancel = null
        dialog.onConfirm = errorAction
        dialog.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
