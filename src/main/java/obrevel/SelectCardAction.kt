/*
 * Confirm action for the transfer popup: it passes the chosen card's code to the bottom sheet's
 * onSelect callback if one is set, then dismisses the popup.
 */
package obrevel

import com.torlanix.brivanor.v3.cardmanager.pointtransfer.ObreVelBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class SelectCardAction(
    val sheet: ObreVelBottomSheet,
    val item: ObreVelItemWrapper,
    val popup: NormalCustomPopup,
) : () -> Unit {

    override fun invoke() {
        sheet.onSelect?.invoke(item.code)
        popup.dismiss()
    }
}
