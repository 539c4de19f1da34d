/*
 * Shares shareInfo's text by URL-encoding it, appending it to a fixed https share prefix and
 * opening the result with a VIEW intent; shareInfo must be set first.
 */
package app.webflow;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebViewWithControlsFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.text.StringConcat;

import web.callbacks.UrlHandler;

public final class LineShareHandler implements UrlHandler {

    public WebViewWithControlsFragment.ShareInfo shareInfo;

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) {
        String shareText = shareInfo.text;
        try {
            // Spaces become + and reserved characters become %XX escapes, so a b&c turns into
            // a+b%26c; on UnsupportedEncodingException the raw text is kept.
            shareText = URLEncoder.encode(shareText, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.toString();
        }
        url = StringConcat.concat("https://line.naver.jp/R/msg/text/?", shareText);
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            if (c != null) {
                c.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }
}
