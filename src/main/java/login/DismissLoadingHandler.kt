/*
 * Hides the presenter view's progress for any login return code, ignoring its contents.
 */
package login

import com.torlanix.data.model.login.LoginReturnCode

internal class DismissLoadingHandler(private val presenter: LoginPresenter) :
    (LoginReturnCode) -> Unit {
    override fun invoke(code: LoginReturnCode) {
        presenter.view.hideProgress()
    }
}
