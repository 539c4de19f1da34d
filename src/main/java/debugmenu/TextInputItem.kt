/*
 * Debug item carrying a default text and an action that takes text.
 */
package debugmenu

class TextInputItem(
    override val title: String,
    val defaultValue: String,
    val execute: (String) -> Unit
) : DebugItem
