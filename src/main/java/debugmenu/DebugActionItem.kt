/*
 * Menu entry that pairs a title with a no-argument callback, execute.
 */
package debugmenu

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class DebugActionItem(
    override val title: String,
    val execute: () -> Unit
) : DebugItem
