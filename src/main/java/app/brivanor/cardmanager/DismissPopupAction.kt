/*
 * Works the same as DismissNormalPopupAction: invoking it only dismisses the given popup.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissPopupAction constructor(
    private val popup: NormalCustomPopup,
) : () -> Unit {

    override fun invoke() {
        popup.dismiss()
    }
}
