/*
 * Passes the stored string to the callback; the clicked view is unused.
 */
package app.text.span

import android.view.View

class SecondaryViewClickAction(private val callback: (String) -> Unit, private val value: String) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        callback.invoke(value)
    }
}
