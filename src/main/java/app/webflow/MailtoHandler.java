/*
 * Passes the URL unchanged as the data of an ACTION_SENDTO intent; if no app can handle it,
 * startActivity throws ActivityNotFoundException.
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

public final class MailtoHandler implements UrlHandler {

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment f, @Nullable WebView view, @NonNull String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        c.startActivity(intent);
    }
}
