/*
 * Brings the user back to MainActivity whatever the URL; clear-top removes activities stacked
 * above an existing MainActivity in its task, and the current activity is not finished here.
 */
package app.webflow;

import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.MainActivity;

import web.callbacks.UrlHandler;

public final class OpenMainHandler implements UrlHandler {

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment f, @Nullable WebView view, @NonNull String url) {
        Intent in = new Intent(c, MainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        c.startActivity(in);
    }
}
