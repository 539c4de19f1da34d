/*
 * A click handler that dismisses the unbind-and-transfer member card popup.
 */
package app.ui.click

import android.view.View
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup

class DismissPopupClickListener(private val popup: UnbindAndTransferPointMemberCardPopup): View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
    }
}
