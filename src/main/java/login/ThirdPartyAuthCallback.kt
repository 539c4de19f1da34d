/*
 * Acts only on return code API3261 with non-null data flagged as a third-party auth member. It
 * stores the auth URL on the presenter before showing the auth view.
 */
package login

import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot

internal class ThirdPartyAuthCallback(private val presenter: LoginPresenter) :
    (ThirdPartyAuthInfoRoot) -> Unit {
    override fun invoke(root: ThirdPartyAuthInfoRoot) {
        if ("API3261" == root.returnCode && root.data != null && root.data.isThirdPartyAuthMember) {
            presenter.apply {
                savedMessage = root.data.thirdPartyAuthUrl
                view.showThirdPartyAuth(root)
            }
        }
    }
}
