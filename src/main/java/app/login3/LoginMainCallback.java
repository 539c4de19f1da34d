package app.login3;

import com.torlanix.module.login.LoginMainActivity;

import app.helper.ShoppingCartCountHelper;

public final class LoginMainCallback implements ShoppingCartCountHelper.ShoppingCartCountCallback {

    public final LoginMainActivity activity;
    public final boolean rememberLogin;

    public LoginMainCallback(LoginMainActivity activity, boolean rememberLogin) {
        this.activity = activity;
        this.rememberLogin = rememberLogin;
    }

    /** The cart count is refreshed for the signed-in member: the login screen gets its result (LoginResultHandler). */
    @Override
    public void onSuccess() {
        activity.getViewModel().getLoginResult().setValue(true);
    }


}
