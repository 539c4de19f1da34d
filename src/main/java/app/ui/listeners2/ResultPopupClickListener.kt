/*
 * Click listener where kind picks the action. Kind 0 runs a result popup's optional button
 * callback, kind 1 makes a verify-code fragment's view model send a code, and others invoke target
 * as a function.
 */
package app.ui.listeners2

import android.view.View
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class ResultPopupClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as LineBindingResultPopup).let { it.onButtonClick?.invoke() }
            1 -> (target as VerifyCodeFragment).verifyCodeViewModel.sendVerifyCode()
            else -> (target as Function0<*>).invoke()
        }
    }
}
