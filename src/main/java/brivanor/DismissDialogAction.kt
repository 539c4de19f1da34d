/*
 * A no-argument action that dismisses the given LINE binding entry dialog.
 */
package brivanor

import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment

class DismissDialogAction(private val dialog: LineBindingEntryDialogFragment) : Function0<Unit> {
    override operator fun invoke() {
        dialog.dismiss()
    }
}
