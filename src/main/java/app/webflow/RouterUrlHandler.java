/*
 * Navigates only through the registered app-link classifier, classifying fallbackUrl instead of
 * the incoming URL when it is set; an unrecognised URL and a missing classifier both end silently.
 */
package app.webflow;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import navi.NyNaviInfoClassifier;
import app.applink.NavigatorHolder;


import app.navigation.NavigationAction2;

import web.callbacks.UrlHandler;

public final class RouterUrlHandler implements UrlHandler {

    public String fallbackUrl;

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) throws Exception {

        NyNaviInfoClassifier navigatorRouter = NavigatorHolder.getAppLinkHandler();
        if (navigatorRouter == null) {
            return;
        }

        // fallbackUrl must be non-null; an empty string selects url, any other value replaces url
        // entirely.
        String actionUrl = fallbackUrl.isEmpty() ? url : fallbackUrl;
        NavigationAction2 action = navigatorRouter.classifyUrl(actionUrl);

        if (action == null) {
            return;
        }

        action.navigate(c);
    }
}
