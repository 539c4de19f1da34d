package com.torlanix.product.productplus;

import resource.StringResources;

import app.navigation.ToastUtils;

import analytics.AnalyticsTracker;

/**
 * Web screen that takes its action-bar title from a string resource and reports a screen view each
 * time it starts. Each of its scale callbacks shows a debug toast.
 */
public class ProductPlusWebActivity extends TorlanixWebActivity {
    @Override
    public void setActionBarTitle() {
        updateActionBarTitle(getString(StringResources.product_plus_web_actionbar_title));
    }

    @Override
    public void onScaleEnd() {
        ToastUtils.showDebug();
    }

    @Override
    public void onScaleBegin() {
        ToastUtils.showDebug();
    }

    @Override
    public void onScaling() {
        ToastUtils.showDebug();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracking in onStart counts every return to the foreground, not only the first creation.
        AnalyticsTracker.trackScreen(getString(StringResources.product_plus_ga_screen_html));
    }
}
