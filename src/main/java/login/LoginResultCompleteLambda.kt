package login

import com.torlanix.data.model.login.LoginReturnCode

/**
 * Hides the progress indicator once a login result arrives.
 */
class LoginResultCompleteLambda(val owner: LoginPresenter) : Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        // Casts to LoginReturnCode; any other type throws before progress is hidden.
        val result = response as LoginReturnCode?
        owner.view.hideProgress()
    }
}
