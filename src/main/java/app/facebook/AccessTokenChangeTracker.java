/*
 * A token tracker whose change callback is empty, so every token change is ignored.
 */
package app.facebook;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

public final class AccessTokenChangeTracker extends AccessTokenTracker {
    @Override
    public final void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken newAccessToken) {

    }
}
