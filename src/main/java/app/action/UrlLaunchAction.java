/*
 * Opens a URL with an ACTION_VIEW intent, so the system picks the app that handles it.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.launcher.NavigationAction2;

public final class UrlLaunchAction implements NavigationAction2 {

    public final String url;


    public UrlLaunchAction(String url) {
        this.url = url;
    }


    @Override
    public void launch(@Nullable Context context) {

        // A null or empty URL does nothing; a null context is checked only after parsing, and also
        // does nothing.
        if (url == null || url.isEmpty()) {
            return;
        }

        Uri uri = Uri.parse(url);

        if (context != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

}
