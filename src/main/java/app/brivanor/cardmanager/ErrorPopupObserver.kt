package app.brivanor.cardmanager

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/**
 * Shows an error popup for each error event, falling back to a generic busy message when none is
 * supplied.
 */
class ErrorPopupObserver(private val fragment: MemberCardManagerFragment) : Function1<ShowErrorMessageEvent, Unit> {

    override fun invoke(event: ShowErrorMessageEvent) {
        val message = event.message ?: fragment.requireContext().getString(StringResources.alert_system_busy)
        val dialog = NormalCustomPopup.newInstance(error = message)
        val errorAction = ErrorDismissLambda(
            event = event,
            dialog = dialog,
            fragment = fragment
        )
        // No cancel action, so dismissal is handled only through the error action.
        dialog.cancelAction = null
        dialog.errorAction = errorAction
        dialog.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
