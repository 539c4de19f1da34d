/*
 * Mutable holder, shared by the Facebook classes, for the callback manager, the trackers and the
 * login listener.
 */
package app.facebook;

import com.facebook.CallbackManager;

import java.util.Arrays;
import java.util.List;

public final class FacebookSessionState {

    /**
     * Read permissions requested by every login.
     */
    public static final List<String> DEFAULT_PERMISSIONS = Arrays.asList("public_profile", "email");
    public CallbackManager callbackManager;
    public AccessTokenChangeTracker tokenTracker;
    public ProfileChangeTracker profileTracker;
    public FacebookLoginListener loginListener;
}
