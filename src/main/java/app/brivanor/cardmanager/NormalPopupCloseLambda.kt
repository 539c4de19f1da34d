/*
 * Closes the given NormalCustomPopup by calling its dismiss when invoked.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class NormalPopupCloseLambda(
    private val popup: NormalCustomPopup
) : Function0<Unit> {
    override operator fun invoke() { popup.dismiss() }
}
