/*
 * Routes Facebook login results to the FacebookLoginListener held in the shared
 * FacebookSessionState, so that listener must be set before any result arrives.
 */
package app.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final FacebookSessionState state;

    public FacebookLoginCallback(FacebookSessionState state) {
        this.state = state;
    }

    @Override
    public final void onCancel() {
        FacebookLoginListener loginListener = this.state.loginListener;
        loginListener.onCancel();
    }

    @Override
    public final void onError(FacebookException error) {
        FacebookLoginListener loginListener = this.state.loginListener;
        loginListener.onError();
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        // The listener hears of success first. If the SDK has no profile yet, a
        // ProfileChangeTracker is stored in the state so that the listener's onProfileChanged can
        // fire once the profile loads.
        FacebookSessionState state = this.state;
        FacebookLoginListener listener = state.loginListener;
        listener.onSuccess();

        listener = state.loginListener;
        if (Profile.getCurrentProfile() == null) {
            state.profileTracker = new ProfileChangeTracker(listener);
        }
    }
}
