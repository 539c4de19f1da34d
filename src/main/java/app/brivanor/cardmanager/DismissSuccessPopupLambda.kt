/*
 * Wraps the success popup's dismiss call as a no-argument function with no other effect.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

internal class DismissSuccessPopupLambda(
    private val popup: MemberCardOperationSuccessPopup
) : Function0<Unit> {
    override operator fun invoke() { popup.dismiss() }
}
