package app.login.callbacks

import android.view.View
import com.torlanix.module.login.fragments.LoginRegisterFragment

class PasswordRulesDescriptionBinder(private val fragment: LoginRegisterFragment) : (List<*>?) -> Unit {
    override fun invoke(rules: List<*>?) {
        // Example: ["A","B"] becomes "・A\n・B", and empty or null input leaves visibility
        // unchanged.
        if (rules != null && rules.isNotEmpty()) {
            fragment.rulesDescription.text = rules.joinToString(
                separator = "\n\u30fb",
                prefix = "\u30fb"
            )
            fragment.rulesDescription.visibility = View.VISIBLE
        }
    }
}
