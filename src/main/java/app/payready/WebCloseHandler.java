/*
 * URL handler that calls onEmpty on the assigned CouponListCallback, or does nothing when none is
 * set; all of its arguments are ignored.
 */
package app.payready;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callback.CouponListCallback;

import web.callbacks.UrlHandler;

final public class WebCloseHandler implements UrlHandler {
    public CouponListCallback handler;

    @Override
    public final void handle(final FragmentActivity fragmentActivity, final Fragment fragment, final WebView webView, @NonNull final String s) throws Exception {
        // Copied to a local so the check and the call see the same callback even if the field
        // changes in between.
        CouponListCallback handler = this.handler;
        if (handler != null) {
            handler.onEmpty();
        }
    }
}
