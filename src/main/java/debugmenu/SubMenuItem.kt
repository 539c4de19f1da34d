/*
 * Debug item that groups further debug items under one title.
 */
package debugmenu

class SubMenuItem(
    override val title: String,
    val options: List<DebugItem>
) : DebugItem
