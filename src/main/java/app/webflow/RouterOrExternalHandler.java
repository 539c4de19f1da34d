package app.webflow;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.AppNavigator;
import app.navigation.UrlUtils;

import applink.AppLinkHandler;
import applink.NavigatorHolder;

import launcher.ActivityLauncher;

import navi.NaviInfoClassifier;

import routing.NavigationAction;

import web.callbacks.UrlHandler;

/**
 * Tries the router first, then launches app URLs, and opens anything else as a web page.
 */
public final class RouterOrExternalHandler implements UrlHandler {

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) throws Exception {

        AppLinkHandler navigatorRouter = NavigatorHolder.appLinkHandler;
        // If no router is registered, nothing happens, including the fallbacks.
        if (navigatorRouter == null) {
            return;
        }

        NavigationAction action = ((NaviInfoClassifier) navigatorRouter).classifyUrl(url);

        if (action != null) {
            action.navigate(c);
        } else if (UrlUtils.isAppUrl(url)) {
            ActivityLauncher.launch(c, url);
        } else {
            AppNavigator.openWebPage(c, url, false);
        }
    }
}
