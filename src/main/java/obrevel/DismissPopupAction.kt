/*
 * Callback that dismisses the popup it was given each time it is invoked.
 */
package obrevel

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissPopupAction(val popup: NormalCustomPopup) : () -> Unit {

    override fun invoke() {
        popup.dismiss()
    }
}
