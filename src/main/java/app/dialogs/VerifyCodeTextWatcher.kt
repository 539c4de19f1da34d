/*
 * Watches the verify-code input, and only onTextChanged acts. When the text is exactly four
 * characters long and the invalid-code hint is visible, it restores the field's normal background
 * and hides the hint.
 */
package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.resource.DrawableIds
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class VerifyCodeTextWatcher(
    private val fragment: VerifyCodeFragment,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // do nothing
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Once four characters are entered, clear a shown error state
        if (s.toString().length == 4) {
            fragment.binding.verifyCodeInvalidHint.let {
                // Checking visibility first means the background is replaced only while an error
                // is showing.
                if (it.visibility == View.VISIBLE) {
                    fragment.binding.verifyCodeInput.background =
                        ContextCompat.getDrawable(fragment.requireContext(), DrawableIds.bg_verify_code_field)
                    it.visibility = View.GONE
                }
            }
        }
    }
}
