/*
 * URL handler that opens a web-content screen and then closes the current activity; the fragment,
 * web view and string are ignored.
 */
package app.payready;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.router.args.MyTelriNexArgs;
import com.torlanix.base.router.args.WebActivityArgs;

import app.intent.RouteFactory;
import app.router.RouteFactoryKt;
import web.callbacks.UrlHandler;

final public class WebMyTelriNexHandler implements UrlHandler {
    @Override
    public final void handle(final FragmentActivity fragmentActivity, final Fragment fragment, final WebView webView, @NonNull final String s) throws Exception {
        // The route carries WebActivityArgs built from a fixed class-name string and a fresh
        // MyTelriNexArgs bundle; navigate starts from the activity before finish removes it.
        RouteFactoryKt.webViewContentRoute(RouteFactory.INSTANCE, new WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", new MyTelriNexArgs().toBundle())).navigate(fragmentActivity, null);
        fragmentActivity.finish();
    }
}
