/*
 * Holds the switch item that SwitchConfirmListener turns on once confirmed.
 */
package debugmenu

import android.content.Context

class DebugSwitchState(
    val switchDebugItem: SwitchItem,
    context: Context
) {

}
