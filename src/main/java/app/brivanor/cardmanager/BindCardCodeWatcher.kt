/*
 * Watches typing in the member card code field and hides the code error once the text reaches the
 * length that the operation rule demands. Only onTextChanged does any work; the other two
 * callbacks are empty. On each change it reads the rule from the shared operation wrapper and the
 * views from the fragment's binding.
 */
package app.brivanor.cardmanager

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.resource.DrawableIds
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardOperationWrapper

class BindCardCodeWatcher constructor(
    private val inputState: MemberCardOperationWrapper,
    private val fragment: MemberBindCardFragment,
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // If the rule value is missing or is not a whole number, such as "abc", no length check
        // runs and the error stays as it is.
        val length = inputState.ruleTypeValue?.toIntOrNull() ?: return
        // The check is exact equality: with a rule of "8", eight characters clear the error, but
        // nine do not.
        if (text.toString().length == length) {
            // Once the code has the required length, the error hint goes away
            val bindingHolder = fragment.binding
            // Acts only while the error is visible, so the background is reset once per error
            // rather than on every keystroke.
            if (bindingHolder.cardCodeError.isVisible) {
                bindingHolder.cardCodeError.isVisible = false
                bindingHolder.cardCodeField.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    DrawableIds.bg_member_card_code_field,
                )
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
