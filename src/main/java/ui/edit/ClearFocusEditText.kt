/*
 * Edit text that drops focus when the back key is released, before the input method handles the
 * key, and still passes the event on. When no style attribute is given, it uses the platform
 * editTextStyle.
 */
package ui.edit

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.annotation.AttrRes
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

open class ClearFocusEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    @AttrRes
    defStyleAttr: Int =
        R.attr.editTextStyle,
) : AppCompatEditText(
    context,
    attributeSet,
    defStyleAttr,
) {
    /**
     * Final, so subclasses keep the focus clearing; only the up action triggers it, so one back
     * press clears focus once.
     */
    final override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            clearFocus()
        }

        return super.onKeyPreIme(keyCode, event)
    }
}
