/*
 * Dialog listener that calls the host's switch action with true, whichever button is pressed.
 */
package debugmenu

import android.content.DialogInterface

class SwitchConfirmListener(
    private val host: DebugSwitchState
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        host.switchDebugItem.execute(true)
    }
}
