/*
 * Shows the view for true and sets it to GONE for false.
 */
package app.telremex.callbacks

import android.view.View

class VisibilityToggler(
    private val view: View
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (p1 as Boolean) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
