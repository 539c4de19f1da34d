/*
 * Parses the URL and starts a plain VIEW intent from the given activity with no flags and no
 * resolve check, so an unhandled intent throws ActivityNotFoundException.
 */
package app.webflow;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import web.callbacks.UrlHandler;

public final class ViewUrlHandler implements UrlHandler {
    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment f, @Nullable WebView view, @NonNull String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        c.startActivity(intent);
    }
}
