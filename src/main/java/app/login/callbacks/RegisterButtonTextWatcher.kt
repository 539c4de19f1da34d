/*
 * Swaps the register screen's two buttons by text content: empty input shows the disabled button,
 * and any text shows the finish button.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torlanix.module.login.fragments.LoginRegisterFragment

class RegisterButtonTextWatcher(private val fragment: LoginRegisterFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only one button is visible at a time; the other is set to GONE, so it also takes no
        // layout space.
        if (s.isEmpty()) {
            fragment.disableButton.visibility = View.VISIBLE
            fragment.finishButton.visibility = View.GONE
        } else {
            fragment.disableButton.visibility = View.GONE
            fragment.finishButton.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
