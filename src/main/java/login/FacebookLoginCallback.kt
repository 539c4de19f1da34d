/*
 * Reacts to Facebook login events on the main view. Cancel and error both hide progress and show
 * the same token failure dialog, while success passes the access token onward.
 */
package login

import android.widget.Toast
import app.facebook.FacebookLoginListener
import app.login3.StringResourceIds

internal class FacebookLoginCallback(private val presenter: LoginMainViewImpl) : FacebookLoginListener {

    override fun onProfileChanged() {
        presenter.apply {
            // The processing toast appears only when an id exists and the access token is both
            // non-null and non-empty.
            if (idManager.getId()!!.isNotEmpty() && fbComponent.getAccessToken() != null &&
                fbComponent.getAccessToken().isNotEmpty()
            ) {
                Toast.makeText(context, context.getString(StringResourceIds.toast_login_fb_processing),
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCancel() {
        presenter.hideProgress()
        presenter.showLoginFailedDialog(presenter.context.getString(StringResourceIds.user_login_fb_failed_msg_token))
    }

    override fun onError() {
        presenter.hideProgress()
        presenter.showLoginFailedDialog(presenter.context.getString(StringResourceIds.user_login_fb_failed_msg_token))
    }

    override fun onSuccess() {
        presenter.apply {
            // The same access token goes first to the view model and then to the login presenter
            // together with the user session.
            mainViewModel.setFacebookLoginData(fbComponent.getAccessToken())
            loginPresenter.onFacebookLoginRequested(fbComponent.getAccessToken(), userSession)
        }
    }
}
