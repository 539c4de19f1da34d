/*
 * Contract for an ancestor view that receives layout changes from its descendants.
 */
package ui.layoutchange

import android.view.ViewGroup

interface LayoutChangeParent {
    fun dispatchLayoutChange(layoutChange: () -> Unit, self: ViewGroup?, parent: ViewGroup?)
}
