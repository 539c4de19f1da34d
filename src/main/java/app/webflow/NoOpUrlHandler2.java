/*
 * Accepts every URL and does nothing with it, so a URL routed here causes no navigation, dialog or
 * web view change.
 */
package app.webflow;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import web.callbacks.UrlHandler;

public final class NoOpUrlHandler2 implements UrlHandler {

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment f, @Nullable WebView view, @NonNull String url) {
        //NoOp
    }
}
