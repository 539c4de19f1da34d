/*
 * Requests the home activity and then fires a generic VIEW intent for the URL with new-task and
 * clear-top flags, leaving the external target to open last.
 */
package app.webflow;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.AppNavigator;

import web.callbacks.UrlHandler;

public final class ExternalViewHandler implements UrlHandler {

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) throws Exception {

        // Home is started before the VIEW intent, so the intent for the URL is the later of the
        // two launches.
        AppNavigator.openHomeActivity(c);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse(url));
        c.startActivity(intent);
    }
}
