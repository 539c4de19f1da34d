/*
 * Handles clicks for two dialogs, chosen by index: index 0 runs the bind success popup's confirm
 * action, any other index dismisses the loyalty point dialog.
 */
package app.ui.click

import android.view.View
import app.loyaltypoint2.LoyaltyPointDialog
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup

class PopupClickListener(private val popup: View.OnCreateContextMenuListener, private val index:Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (index){
            0 -> {
                (popup as BindForgottenMemberCardSuccessPopup).let {
                    // A null confirm action makes the tap a no-op.
                    it.confirmAction.let { it?.invoke()}
                }
            }
            else -> {
                (popup as LoyaltyPointDialog).let {
                    it.dismiss()
                }
            }
        }
    }
}
