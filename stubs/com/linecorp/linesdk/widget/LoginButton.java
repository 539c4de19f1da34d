// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): only the members this app calls.
// LINE login here is a plain sign-in stand-in: a click on a button with a channel signs in at once as the device's
// LINE account (user DEVICE_USER_ID) and reports it to the listeners with an access token that names that user
// (ACCESS_TOKEN_PREFIX + user id; the backend stand-in reads the user from it, as the shop's server asks LINE);
// without a channel the login is cancelled.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends TextView {
    /** The LINE account signed in on this device. */
    public static final String DEVICE_USER_ID = "Ue5c0ffee0001";
    /** What the stand-in's access tokens start with, before the user's id. */
    public static final String ACCESS_TOKEN_PREFIX = "line-token:";

    private final List<LoginListener> listeners = new ArrayList<>();
    private Fragment fragment;
    private String channelId;
    private boolean botPromptEnable;
    private LineAuthenticationParams authenticationParams;
    private LoginDelegate loginDelegate;
    /** The button's own login click (the SDK's click lambda, clicks.ClickDispatcher kind 0). */
    private final android.view.View.OnClickListener clickListener = new clicks.ClickDispatcher(this, 0);

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(clickListener);
    }

    /** As the SDK: an app's listener runs after the button's own login click (clicks.LineLoginClickListener). */
    @Override
    public void setOnClickListener(android.view.View.OnClickListener listener) {
        super.setOnClickListener(new clicks.LineLoginClickListener(this, listener));
    }

    /** The button's click (the SDK's click lambda, which the app's merged click listeners call). */
    public static void a(LoginButton button, android.view.View view) {
        handleClick(button);
    }

    /** The button's click under the name the app's merged click listener (clicks.ClickDispatcher kind 0) calls it. */
    public static void handleClick(LoginButton button) {
        boolean signedIn = button.channelId != null && !button.channelId.isEmpty();
        LineLoginResult result = signedIn
                ? LineLoginResult.success(new LineCredential(new LineAccessToken(ACCESS_TOKEN_PREFIX + DEVICE_USER_ID)))
                : LineLoginResult.canceled();
        for (LoginListener listener : new ArrayList<>(button.listeners)) {
            if (signedIn) {
                listener.onLoginSuccess(result);
            } else {
                listener.onLoginFailure(result);
            }
        }
    }

    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setBotPromptEnable(boolean botPromptEnable) {
        this.botPromptEnable = botPromptEnable;
    }

    public void setAuthenticationParams(LineAuthenticationParams authenticationParams) {
        this.authenticationParams = authenticationParams;
    }

    public void setLoginDelegate(LoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    public void addLoginListener(LoginListener listener) {
        listeners.add(listener);
    }
}
