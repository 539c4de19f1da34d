package db

import android.view.View
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

/**
 * Merged click listener; type picks the branch and target must be that branch's class. Only the
 * kind the tree builds is here: 2 = the reset-password check sheet's close button.
 */
class PhoneHelpClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            2 -> (target as ResetPasswordMultiFactorAuthPopup).dismiss()
        }
    }
}
