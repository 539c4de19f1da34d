/*
 * Confirm handler for the verify-code error popup. It always dismisses the popup, and when
 * shouldGoBack is set it then calls refreshLiveData on the view model's sendEvent.
 */
package app.dialogs

import app.livedata.refreshLiveData
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class VerifyCodeDialogAction(
    private val result: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: VerifyCodeFragment,
) : () -> Unit {
    override fun invoke() {
        if (result.shouldGoBack) {
            popup.dismiss()
            fragment.verifyCodeViewModel.sendEvent.refreshLiveData()
        } else {
            popup.dismiss()
        }
    }
}
