/*
 * Views the URL through a VIEW intent in a new task with clear-top, then finishes the current
 * activity so the user does not return to it.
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

public final class OpenAndCloseHandler implements UrlHandler {
    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) throws Exception {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse(url));
        c.startActivity(intent);
        // finish comes after startActivity so the intent is launched while this activity is still
        // running.
        c.finish();
    }
}
