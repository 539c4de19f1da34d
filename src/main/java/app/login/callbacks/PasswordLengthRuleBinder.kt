/*
 * Fills the register screen's password length rule from RegexNumbers, or hides that line when no
 * numbers arrive.
 */
package app.login.callbacks

import android.view.View
import app.login3.StringResourceIds
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.module.login.fragments.LoginRegisterFragment

class PasswordLengthRuleBinder(private val fragment: LoginRegisterFragment) : (RegexNumbers?) -> Unit {
    override fun invoke(numbers: RegexNumbers?) {
        if (numbers != null) {
            fragment.passwordLengthRule.text = StringBuilder("\u30fb")
                .append(
                    fragment.getString(
                        StringResourceIds.passwd_rules_length,
                        numbers.minNumber.toString(),
                        numbers.maxNumber.toString()
                    )
                )
            fragment.passwordLengthRule.visibility = View.VISIBLE
        } else {
            fragment.passwordLengthRule.visibility = View.GONE
        }
    }
}
