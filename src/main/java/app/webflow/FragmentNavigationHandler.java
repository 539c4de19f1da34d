/*
 * Builds a route through RouteFactory.loginMainRouteWith carrying the URL in a one-entry Bundle
 * plus the calling fragment's class name, then navigates with it.
 */
package app.webflow;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.intent.RouteFactory;

import web.callbacks.UrlHandler;

public final class FragmentNavigationHandler implements UrlHandler {
    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) {
        final Bundle b = androidx.compose.ui.focus.BundleOfOneString.of("com.torlanix.extra.url", url);
        // A null fragment passes a null class name; the remaining route arguments are all null.
        RouteFactory.loginMainRouteWith(null, fragment != null ? fragment.getClass().getName() : null, null, b, null, null, null, null)
                .navigate(c, null);
    }
}
