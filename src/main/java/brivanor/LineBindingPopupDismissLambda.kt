/*
 * Callback that only dismisses the line binding result popup, with no refresh.
 */
package brivanor

import com.torlanix.brivanor.linebind.LineBindingResultPopup

class LineBindingPopupDismissLambda(
    private val linePopup: LineBindingResultPopup
) : () -> Unit {
    override fun invoke() {
        linePopup.dismiss()
    }
}
