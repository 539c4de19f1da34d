/*
 * Text span that runs the given action on click and draws without underline, optionally recolored.
 */
package app.customui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ActionClickableSpan(
    private val action: () -> Unit,
    private val colored: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        if (colored) {
            ds.color = Color.parseColor("#0279FF")
        }
        // Applies whether or not colored is set.
        ds.isUnderlineText = false
    }

}
