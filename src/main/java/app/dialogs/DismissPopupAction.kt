/*
 * No-argument callback that only dismisses the given NormalCustomPopup when invoked.
 */
package app.dialogs

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissPopupAction(
    private val popup: NormalCustomPopup
) : () -> Unit {

    override operator fun invoke() {
        popup.dismiss()
    }
}
