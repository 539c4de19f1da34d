/*
 * Profile tracker that tells the login listener whenever the current Facebook profile changes; it
 * ignores the old and new profile values.
 */
package app.facebook;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

public final class ProfileChangeTracker extends ProfileTracker {

    public final FacebookLoginListener listener;

    public ProfileChangeTracker(FacebookLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCurrentProfileChanged(Profile profile, Profile profile2) {
        this.listener.onProfileChanged();
    }
}
