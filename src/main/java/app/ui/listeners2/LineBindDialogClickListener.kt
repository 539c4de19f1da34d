/*
 * Click listener where kind picks the action. Kind 0 syncs a privacy dialog's positive button with
 * its checkbox: clickable with the theme's primary style when checked, and unclickable with a
 * disabled drawable and white text when not. Kind 1 hides a verify-code fragment's resend layout
 * and shows its progress bar while a code is sent. Other kinds call target as a no-argument
 * function. target must have the type its kind expects, or the cast throws.
 */
package app.ui.listeners2

import android.view.View
import androidx.core.content.ContextCompat
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import resource.R
import app.theme.ColorThemeManager

class LineBindDialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as LineBindingPrivacyDialog).let {
                if (it.checkbox.isChecked) {
                    val positiveBtn = it.positiveBtn
                    // Clickability is set here by hand, so clicks on the button are ignored
                    // whenever the box is unchecked.
                    positiveBtn.isClickable = true
                    ColorThemeManager.getInstance().applyPrimaryButtonStyle(positiveBtn)
                } else {
                    val positiveBtn = it.positiveBtn
                    positiveBtn.isClickable = false
                    positiveBtn.background = ContextCompat.getDrawable(
                        positiveBtn.context,
                        R.drawable.btn_disable_line_bind_positive_btn
                    )
                    positiveBtn.setTextColor(ContextCompat.getColor(positiveBtn.context, R.color.white))
                }
            }

            1 -> (target as VerifyCodeFragment).let {
                it.binding.layoutResendCode.visibility = View.GONE
                it.binding.sendEmailProgressBar.visibility = View.VISIBLE
            }

            else -> (target as Function0<*>).invoke()
        }
    }
}
