/*
 * Opens the system dialer for a phone number from web content, adding the tel: scheme when absent,
 * and shows a toast if no app can take the dial intent.
 */
package app.webflow;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.resources.StringIds;

import app.util.UiHelper;

import web.callbacks.UrlHandler;

public final class DialPhoneHandler implements UrlHandler {
    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment f, @Nullable WebView view, @NonNull String url) {
        Intent i = new Intent("android.intent.action.DIAL");
        // A URL containing tel: anywhere is used unchanged; otherwise 123 becomes tel:123.
        if (url.toString().contains("tel:")) {
            i.setData(Uri.parse(url.toString()));
        } else {
            url = "tel:" + url;
            i.setData(Uri.parse(url));
        }
        // Checking resolveActivity first keeps startActivity from throwing
        // ActivityNotFoundException on devices without a dialer.
        if (c.getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            c.startActivity(i);
        } else {
            UiHelper.showToast(c, c.getString(StringIds.no_dialing_function_message));
        }
    }
}
