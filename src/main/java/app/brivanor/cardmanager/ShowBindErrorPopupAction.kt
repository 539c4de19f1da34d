/*
 * Shows an error popup for a ShowErrorMessageEvent on the bind card fragment, using the event's
 * message or the system-busy string when that message is null. Confirm dismisses the popup and,
 * when the event's shouldGoBack is set, also triggers the activity's back press.
 */
package app.brivanor.cardmanager

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ShowBindErrorPopupAction(
    private val fragment: MemberBindCardFragment
) : (ShowErrorMessageEvent) -> Unit {
    override fun invoke(event: ShowErrorMessageEvent) {
        fragment.run {
            val message = event.message ?: requireContext().getString(StringResources.alert_system_busy)
            NormalCustomPopup.run {
                this.newInstance(
                    message = message
                ).also { popup ->
                    popup.onCancel = null
                    popup.onConfirm = {
                        if (event.shouldGoBack) {
                            // Back press runs after dismiss, so the popup is gone before
                            // navigation leaves the fragment.
                            popup.dismiss().also {
                                requireActivity().onBackPressed()
                            }
                        } else {
                            popup.dismiss()
                        }
                    }
                }.show(
                    parentFragmentManager,
                    "NormalCustomDialog"
                )
            }
        }
    }
}
