/*
 * Loads the stored url field into the given WebView and ignores the URL argument; view must be
 * non-null and url set beforehand.
 */
package app.webflow;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import web.callbacks.UrlHandler;

public final class InWebViewHandler implements UrlHandler {

    public String url;

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, WebView view, @NonNull String str) {
        view.loadUrl(url);
    }
}
