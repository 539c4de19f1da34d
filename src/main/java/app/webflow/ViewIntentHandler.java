/*
 * Opens the URL with a plain VIEW intent only when the URL is non-empty and the activity is
 * non-null; failing either check leaves the call doing nothing.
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

public final class ViewIntentHandler implements UrlHandler {
    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) {

        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            if (c != null) {
                c.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }
}
