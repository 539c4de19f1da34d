/*
 * Routes a URL from web content through four tiers in order: the app-link classifier, an
 * add-to-cart shortcut, ActivityLauncher for host URLs, then an in-app web page. The add-to-cart
 * tier builds an AddShoppingCartPresenter around addToCartRouter and starts it. With no classifier
 * registered nothing happens.
 */
package app.webflow;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.event.AddToCartTracking;

import app.navigation.AppNavigator;
import app.util.UrlChecker;

import navi.NyNaviInfoClassifier;
import app.applink.NavigatorHolder;

import salepage.AddShoppingCartPresenter;
import salepage.AddShoppingCartView;
import salepage.PrilaVikState;

import app.launcher.ActivityLauncher;


import app.navigation.NavigationAction2;

import web.callbacks.UrlHandler;

public final class AddToCartUrlHandler implements UrlHandler {
    /**
     * View given to each presenter this handler creates; must be assigned before an add-to-cart
     * URL arrives.
     */
    public AddShoppingCartView addToCartRouter;

    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment fragment, @Nullable WebView view, @NonNull String url) throws Exception {

        NyNaviInfoClassifier navigatorRouter = NavigatorHolder.getAppLinkHandler();
        if (navigatorRouter == null) {
            return;
        }

        NavigationAction2 action = navigatorRouter.classifyUrl(url);

        // A non-null classifier action wins, so an add-to-cart URL it recognises never reaches the
        // presenter branch.
        if (action != null) {
            action.navigate(c);
        } else if (url.contains("ActivityAddToCart")) {
            Uri urlStr = Uri.parse(url);
            // A salePageId query value of 42 yields 42; a missing or non-numeric value makes
            // Integer.valueOf throw NumberFormatException, which leaves handle through its throws
            // clause.
            Integer salePageId = Integer.valueOf(urlStr.getQueryParameter("salePageId"));

            AddShoppingCartPresenter addShoppingCartPresenter =
                    new AddShoppingCartPresenter(
                            new AddToCartTracking(),
                            addToCartRouter,
                            new PrilaVikState()
                    );

            // The id is assigned before start so the presenter already has it when it runs.
            addShoppingCartPresenter.salePageId = salePageId;
            addShoppingCartPresenter.start();
        } else if (UrlChecker.isHostUrl(url)) {
            ActivityLauncher.launch(c, url);
        } else {
            AppNavigator.openWebPage(c, url, false);
        }
    }
}
