package app.payready;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.router.args.MyTelriNexArgs;
import com.torlanix.base.router.args.WebActivityArgs;

import app.router.RouteFactory;
import web.callbacks.UrlHandler;

final public class WebMyTelriNexHandler implements UrlHandler {
    @Override
    public final void handle(final FragmentActivity fragmentActivity, final Fragment fragment, final WebView webView, @NonNull final String s) throws Exception {
        // Opens the trades order page in a web view, then finishes this activity so back does not
        // return here.
        RouteFactory.webViewContentRoute(new WebActivityArgs(new MyTelriNexArgs().toBundle())).navigate(fragmentActivity, null);
        fragmentActivity.finish();
    }
}
