/*
 * Builds an add-friend link by appending friendUri's path to a fixed https prefix and opens it
 * with a VIEW intent.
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

public final class LineAddFriendHandler implements UrlHandler {

    public Uri friendUri;

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) throws Exception {

        // friendUri must be assigned before handle; a path such as /xyz is appended verbatim, and
        // a null path is concatenated as the text null.
        url = "https://line.me/R/ti" + friendUri.getPath();
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            if (c != null) {
                c.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }
}
