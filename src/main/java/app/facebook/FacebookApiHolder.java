/*
 * A static slot holding one FacebookApiService reference; the instance starts as null.
 */
package app.facebook;

import com.torlanix.base.facebook.FacebookApiService;

public final class FacebookApiHolder {
    public FacebookApiService apiService;
    public static FacebookApiHolder instance = null;

}
