/*
 * Routes a URL in three tiers: an action from the registered app-link classifier, otherwise
 * ActivityLauncher for URLs UrlChecker accepts as host URLs, otherwise an in-app web page. With no
 * classifier registered the URL is dropped.
 */
package app.webflow;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.AppNavigator;
import app.util.UrlChecker;

import navi.NyNaviInfoClassifier;
import app.applink.NavigatorHolder;

import app.launcher.ActivityLauncher;


import app.navigation.NavigationAction2;

import web.callbacks.UrlHandler;

public final class RouterOrExternalHandler implements UrlHandler {

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) throws Exception {

        NyNaviInfoClassifier navigatorRouter = NavigatorHolder.getAppLinkHandler();
        if (navigatorRouter == null) {
            return;
        }

        NavigationAction2 action = navigatorRouter.classifyUrl(url);

        // The classifier's action takes priority, so a host URL it recognises never reaches
        // ActivityLauncher.
        if (action != null) {
            action.navigate(c);
        } else if (UrlChecker.isHostUrl(url)) {
            ActivityLauncher.launch(c, url);
        } else {
            AppNavigator.openWebPage(c, url, false);
        }
    }
}
