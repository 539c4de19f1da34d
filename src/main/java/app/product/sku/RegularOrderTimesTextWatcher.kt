/*
 * Turns edits of the regular-order times field into values posted to the layout's `periodTimes`.
 * Empty or unparsable text falls back to 2.
 */
package app.product.sku

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.product.sku.RegularOrderTimesLayout

internal class RegularOrderTimesTextWatcher(private val layout: RegularOrderTimesLayout) : TextWatcher {

    internal var enabled = true
    internal var pendingReset: Boolean = false

    override fun afterTextChanged(s: Editable) {
        // While `enabled` is false, every edit is ignored and nothing is posted.
        if (!enabled) return

        // Empty text posts 2 and also sets `pendingReset`.
        if (s.isEmpty()) {
            pendingReset = true
            layout.periodTimes.postValue(2)
            return
        }

        // A leading zero is dropped when more digits follow, so "05" is rewritten as "5"; a lone
        // "0" is kept.
        if (s.length > 1 && s.startsWith("0")) {
            layout.editTextView.setText(s.subSequence(1, s.length).toString())
        }

        // For example, "12" posts 12, while "abc" or a number too large for Int makes
        // `toIntOrNull` return null, so 2 is posted.
        layout.periodTimes.postValue(s.toString().toIntOrNull() ?: 2)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
