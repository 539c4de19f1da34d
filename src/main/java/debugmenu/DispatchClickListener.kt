package debugmenu

import android.content.DialogInterface

/**
 * A debug dialog's button; [kind] names what [host] is. Kind 2: a switch item's off button
 * (SwitchConfirmListener is its on button), which passes false to the switch.
 */
class DispatchClickListener(private val host: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            2 -> (host as DebugSwitchState).switchDebugItem.execute(false)
        }
    }
}
