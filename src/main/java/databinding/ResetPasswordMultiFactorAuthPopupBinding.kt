/*
 * Holds the reset-password identity check sheet's views, found by id once when the binding is
 * made. The sheet's code uses this one object to read the fields, show warnings and show or hide
 * the three check groups. inflate is the only way to get one, since the constructor is private.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.login3.LayoutResourceIds
import app.login3.LoginResourceIds

/**
 * The reset-password identity check sheet's views (reset_password_multi_factor_auth_popup): close,
 * the birthday/e-mail/id-number groups with their fields and warning lines, the disclaimer and the
 * submit button.
 */
class ResetPasswordMultiFactorAuthPopupBinding private constructor(private val rootView: View) : ViewBinding {
    val close: View = rootView.findViewById(LoginResourceIds.close)
    val disclaimer: TextView = rootView.findViewById(LoginResourceIds.disclaimer)
    /**
     * Each of the three checks (birthday, e-mail, id number) has a group to show or hide, an input
     * field and a warning line. Birthday also has a separate click field.
     */
    val birthdayGroup: View = rootView.findViewById(LoginResourceIds.birthday_group)
    val birthdayClickField: View = rootView.findViewById(LoginResourceIds.birthday_click_field)
    val birthdayField: EditText = rootView.findViewById(LoginResourceIds.birthday_field)
    val birthdayErrorText: TextView = rootView.findViewById(LoginResourceIds.birthday_required_field_warning)
    val emailGroup: View = rootView.findViewById(LoginResourceIds.email_group)
    val emailField: EditText = rootView.findViewById(LoginResourceIds.email_field)
    val emailErrorText: TextView = rootView.findViewById(LoginResourceIds.email_required_field_warning)
    val idNumberGroup: View = rootView.findViewById(LoginResourceIds.id_number_group)
    val idNumberField: EditText = rootView.findViewById(LoginResourceIds.id_number_field)
    val idNumberErrorText: TextView = rootView.findViewById(LoginResourceIds.id_number_required_field_warning)
    val submitBtn: TextView = rootView.findViewById(LoginResourceIds.submit_btn)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ResetPasswordMultiFactorAuthPopupBinding {
            // Inflates against parent for its layout parameters but does not attach it there. The
            // view is added only when attachToParent is true, and with a null parent it is never
            // added.
            val view = inflater.inflate(LayoutResourceIds.reset_password_multi_factor_auth_popup, parent, false)
            if (attachToParent) parent?.addView(view)
            return ResetPasswordMultiFactorAuthPopupBinding(view)
        }
    }
}
