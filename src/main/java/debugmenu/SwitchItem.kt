/*
 * Debug item whose action takes a Boolean, as a toggle would.
 */
package debugmenu

class SwitchItem(
    override val title: String,
    val execute: (Boolean) -> Unit
) : DebugItem
