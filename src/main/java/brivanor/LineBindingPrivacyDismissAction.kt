package brivanor

import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog

/**
 * Acts as a no-argument callback; invoking it dismisses the line-binding privacy dialog it was
 * given.
 */
internal class LineBindingPrivacyDismissAction(private val dialog: LineBindingPrivacyDialog) : () -> Unit {

    override fun invoke() {
        this.dialog.dismiss()
    }
}
