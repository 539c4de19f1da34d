/*
 * Callback that shows an invite code in the text view and gives the copy button a new listener
 * bound to that code, so each call replaces the earlier one.
 */
package invitecode

import android.view.View
import android.widget.TextView
import com.torlanix.invitecode.InviteCodeFragment

class CodeTextBinder(
    private val codeTextView: TextView, private val copyButton: TextView, private val view: View, private val fragment: InviteCodeFragment
) : (String) -> Unit {
    override fun invoke(inviteCode: String) {
        codeTextView.text = inviteCode
        val copyCodeClickListener = CopyCodeClickListener(view, inviteCode, fragment)
        copyButton.setOnClickListener(copyCodeClickListener)
    }
}
