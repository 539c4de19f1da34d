/*
 * Adapts Facebook's deferred app link fetch to a DeferredLinkListener by forwarding the target Uri
 * of the fetched data.
 */
package app.facebook;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;

import welcomepage2.UriResultCallback;

public final class DeferredLinkHandler implements AppLinkData.CompletionHandler {

    public final DeferredLinkListener listener;

    public DeferredLinkHandler(UriResultCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // The data is null when no deferred link was found; the listener is still called in that
        // case, with null.
        Uri uri = null;
        if (appLinkData != null) {
            uri = appLinkData.getTargetUri();
        }
        this.listener.onLinkReceived(uri);
    }
}
