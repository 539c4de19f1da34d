/*
 * Callback that only dismisses the given popup when invoked, whatever triggered it.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissNormalPopupAction constructor(
    private val popup: NormalCustomPopup,
) : () -> Unit {

    override fun invoke() {
        popup.dismiss()
    }
}
