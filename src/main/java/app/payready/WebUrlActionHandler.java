/*
 * URL handler that passes its string argument to onFilter on the assigned CouponListCallback, or
 * does nothing when none is set.
 */
package app.payready;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callback.CouponListCallback;

import web.callbacks.UrlHandler;

final public class WebUrlActionHandler implements UrlHandler {
    public CouponListCallback handler;

    @Override
    public final void handle(final FragmentActivity fragmentActivity, final Fragment fragment, final WebView webView, @NonNull final String s) throws Exception {
        // Copied to a local so the null check and the call use the same callback even if the field
        // is reassigned.
        CouponListCallback handler = this.handler;
        if (handler != null) {
            handler.onFilter(s);
        }
    }
}
