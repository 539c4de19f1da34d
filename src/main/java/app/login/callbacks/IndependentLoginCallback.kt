/*
 * Forwards to handleLoginCallback on the fragment in the login content frame, and does nothing
 * when that frame holds another fragment or none.
 */
package app.login.callbacks

import app.login3.LoginResourceIds
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment

class IndependentLoginCallback(private val activity: LoginMainActivity) : () -> Unit {
    override fun invoke() {
        val fragment = activity.supportFragmentManager.findFragmentById(LoginResourceIds.id_login_conetnt_frame)
        (fragment as? IndependentThirdPartyLoginWebFragment)?.handleLoginCallback()
    }
}
