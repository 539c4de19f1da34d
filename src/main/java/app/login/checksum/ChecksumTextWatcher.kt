/*
 * Switches the login checksum screen's buttons as the code is typed, so that after each change
 * exactly one of the disabled and next buttons is visible.
 */
package app.login.checksum

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torlanix.module.login.checksum.LoginChecksumFragment

class ChecksumTextWatcher(
    private val fragment: LoginChecksumFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val textLength = s.length
        // the next button is only enabled for a 4-character code
        if (textLength != 4) {
            // A length of 3 or 5 shows the disabled button; only a length of exactly 4 shows next.
            fragment.mBtnDisable.visibility = View.VISIBLE
            fragment.mBtnNext.visibility = View.GONE
        } else {
            fragment.mBtnDisable.visibility = View.GONE
            fragment.mBtnNext.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
