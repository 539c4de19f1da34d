/*
 * A click handler that runs the popup's unbind listener, and does nothing when that listener is
 * null.
 */
package app.ui.click

import android.view.View
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup

class UnbindPopupClickListener(private val popup: UnbindAndTransferPointMemberCardPopup): View.OnClickListener {
    override fun onClick(v: View) {
        popup.unbindListener.let {
            it?.invoke()
        }
    }
}
