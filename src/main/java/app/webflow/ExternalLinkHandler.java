/*
 * Delegates every URL straight to ActivityLauncher.launch with the current activity, ignoring the
 * fragment and web view; whatever launch does with the URL decides the outcome.
 */
package app.webflow;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.launcher.ActivityLauncher;

import web.callbacks.UrlHandler;

public final class ExternalLinkHandler implements UrlHandler {
    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) throws Exception {
        ActivityLauncher.launch(c, url);
    }
}
