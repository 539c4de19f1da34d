/*
 * Shows the given clear icon while the edited text is non-empty and hides it once the text is
 * emptied; only afterTextChanged reacts.
 */
package coupon.selector

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ClearIconTextWatcher(private val clearIcon: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            clearIcon.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the icon takes no layout space while the field is
            // empty.
            clearIcon.visibility = View.GONE
        }
    }
}
