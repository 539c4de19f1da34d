/*
 * Callback that styles the invite and copy buttons by activation state. When active, both get the
 * fragment's enabled style. Otherwise both are tinted grey, given white text and disabled.
 */
package invitecode

import android.graphics.Color
import android.widget.TextView
import com.torlanix.invitecode.InviteCodeFragment

class InviteButtonsLambda(private val fragment: InviteCodeFragment, private val inviteButton: TextView, private val copyButton: TextView) : (Boolean) -> Unit {
    override fun invoke(isActivate: Boolean) {

        if (isActivate) {
            fragment.applyEnabledStyle(inviteButton)
            fragment.applyEnabledStyle(copyButton)
        } else {
            inviteButton.run {
                background.setTint(Color.parseColor("#dddddd"))
                setTextColor(Color.parseColor("#ffffff"))
                setEnabled(false)
            }
            copyButton.run {
                background.setTint(Color.parseColor("#dddddd"))
                setTextColor(Color.parseColor("#ffffff"))
                setEnabled(false)
            }
        }
    }
}
