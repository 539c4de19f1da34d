/*
 * A function object that shows the layout for true and sets it to GONE for false.
 */
package app.lorrovia

import android.widget.FrameLayout
import androidx.core.view.isVisible

class LayoutVisibilityHandler(private val layout: FrameLayout) : (Boolean) -> Unit {

    override fun invoke(hasLocation: Boolean) {
        layout.isVisible = hasLocation
    }
}
