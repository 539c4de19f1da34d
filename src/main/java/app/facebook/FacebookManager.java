/*
 * Single shared entry point for Facebook SDK work: reading the access token, logging app events
 * and purchases, sharing links and starting login. Its FacebookSessionState owns the
 * CallbackManager made in the constructor. login registers a FacebookLoginCallback on that
 * manager, so results reach the state's listener. Each logging method makes a fresh
 * AppEventsLogger from the context it is given.
 */
package app.facebook;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import app.util.StringUtils;

import java.math.BigDecimal;
import java.util.Currency;

public final class FacebookManager {
    public static volatile FacebookManager sInstance;
    public final FacebookSessionState state;

    public FacebookManager() {
        this.state = new FacebookSessionState();
        state.callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Double-checked creation. sInstance is volatile, so no thread sees a half-built manager
     * through the unsynchronized first check.
     */
    public static FacebookManager getInstance() {
        if (sInstance == null) {
            synchronized (FacebookManager.class) {
                if (sInstance == null) {
                    sInstance = new FacebookManager();
                }
            }
        }
        return sInstance;
    }

    public final String getAccessToken() {
        FacebookSessionState s = this.state;
        s.getClass();
        // An empty string, not null, signals that no one is logged in.
        if (AccessToken.getCurrentAccessToken() != null) {
            return AccessToken.getCurrentAccessToken().getToken();
        }
        return "";
    }

    /**
     * A non-empty eventId is copied into parameters as event_id, so parameters must be non-null
     * whenever an eventId is given.
     */
    public final void logValueEvent(Context context, String eventName, double valueToSum, Bundle parameters, String eventId) {
        if (!StringUtils.isNullOrEmpty(eventId)) parameters.putString("event_id", eventId);
        this.state.getClass();
        AppEventsLogger.newLogger(context).logEvent(eventName, valueToSum, parameters);
    }

    public final void logEvent(Context context, String eventName, String eventId, Bundle parameters) {
        if (!StringUtils.isNullOrEmpty(eventId)) parameters.putString("event_id", eventId);
        this.state.getClass();
        AppEventsLogger.newLogger(context).logEvent(eventName, parameters);
    }

    /**
     * Follows the same event_id rule as the other log methods, then logs the amount in the given
     * currency.
     */
    public final void logPurchase(Context context, BigDecimal amount, Currency currency, Bundle parameters, String eventId) {
        if (!StringUtils.isNullOrEmpty(eventId)) parameters.putString("event_id", eventId);
        AppEventsLogger.newLogger(context).logPurchase(amount, currency, parameters);
    }

    /** Hands the member's e-mail and phone to Facebook's advanced matching; null leaves a field unset. */
    public final void setUserData(Context context, String email, String phone) {
        AppEventsLogger.setUserData(email, null, null, phone, null, null, null, null, null, null);
    }

    public final void showShareDialog(@NonNull FragmentActivity activity, String url) {
        FacebookSessionState s = this.state;
        s.getClass();
        ShareDialog shareDialog = new ShareDialog(activity);
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        // Prefers the native share dialog. Otherwise it posts through ShareApi, but only for a
        // logged-in profile whose token holds publish_actions; in every other case nothing is
        // shared.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(content);
        } else if (Profile.getCurrentProfile() != null) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null && accessToken.getPermissions().contains("publish_actions")) {
                ShareApi.share(content, new ShareCallback());
            }
        }
    }

    /**
     * Starts a Facebook login from the fragment with the default permissions; the result reaches
     * state.loginListener through FacebookLoginCallback.
     */
    public final void login(@NonNull Fragment fragment) {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(state.callbackManager, new FacebookLoginCallback(state));
        loginManager.logInWithReadPermissions(fragment, state.callbackManager, FacebookSessionState.DEFAULT_PERMISSIONS);
    }
}
