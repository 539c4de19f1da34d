/*
 * Routes layout changes through the nearest LayoutChangeParent ancestor.
 */
package ui.layoutchange

import android.view.View

object LayoutChangeUtils {

    /**
     * Returns null on reaching a parent that is not a View.
     */
    fun findLayoutChangeParent(view: View): LayoutChangeParent? {
        val parent = view.parent
        return when (parent) {
            is LayoutChangeParent -> parent
            is View -> findLayoutChangeParent(parent)
            else -> null
        }
    }

    fun notifyLayoutChange(parent: LayoutChangeParent?, layoutChange: () -> Unit) {
        // A null parent runs the change directly.
        parent?.dispatchLayoutChange(layoutChange, null, null)
            ?: layoutChange.invoke()
    }
}
