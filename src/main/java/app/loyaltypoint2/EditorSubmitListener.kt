/*
 * Lets the keyboard's Done action or an Enter key event submit the redeem field by clicking the
 * confirm button, but only while that button is enabled. Such events are reported as handled even
 * when the button is disabled, and all other events are not.
 */
package app.loyaltypoint2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class EditorSubmitListener(private val dialog: LoyaltyPointDialog) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            if (dialog.confirmButton.isEnabled) {
                dialog.confirmButton.callOnClick()
            }
            return true
        }
        return false
    }
}
