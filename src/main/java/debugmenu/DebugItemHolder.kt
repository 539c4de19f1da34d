/*
 * Wraps a TextInputItem so EditTextClickListener can hand dialog text to its execute.
 */
package debugmenu

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DebugItemHolder constructor(val item: TextInputItem, context: Context)
