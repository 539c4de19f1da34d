/*
 * ClickableSpan that hands clicks and paint styling to the two given lambdas, so the base class's
 * default link styling is not applied.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableSpanWithActions(private val onClickAction: ((View) -> Unit),
                               private val onDrawStateAction: ((TextPaint) -> Unit)) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        onDrawStateAction.invoke(ds)
    }

}
