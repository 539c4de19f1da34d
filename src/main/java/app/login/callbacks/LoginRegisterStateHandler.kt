/*
 * Maps a progress flag to the register fragment: true shows its progress indicator, false hides
 * it.
 */
package app.login.callbacks

import com.torlanix.module.login.fragments.LoginRegisterFragment

class LoginRegisterStateHandler(private val fragment: LoginRegisterFragment) : (Boolean) -> Unit {
    override fun invoke(showProgress: Boolean) {
        if (showProgress) {
            fragment.showProgress()
        } else {
            fragment.hideProgress()
        }
    }
}
