/*
 * An activity that shows an HTML string, passed in as an intent extra, in a ProductPlusWebView.
 * The page gets themed toolbar colors, zoom buttons wired to custom listeners and a wallet bottom
 * navigation. The web view is paused and resumed with the activity and destroyed in onDestroy, and
 * every onStart logs an analytics screen view.
 */
package com.torlanix.module.shoppingcart.ui;

import app.resource.BottomNavigationHelper;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.resource.WebViewUtils;

import android.os.BaseBundle;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.activity.RetrofitActivity;
import com.torlanix.product.productplus.TorlanixWebActivity;
import com.torlanix.product.productplus.ProductPlusWebView;

import app.style.ViewStyler;

import app.wallet.WalletLauncherLifecycleObserver;

import app.resources.ColorRes2;

import analytics.AnalyticsTracker;

import ve.ToolbarNavigationListener;
import ve.WebViewFocusListener;
import ve.WebViewClientImpl;
import ve.ZoomInClickListener;
import ve.ZoomOutClickListener;

import app.theme.ColorThemeManager;
import app.theme.StaticThemeColors;

public class ShoppingCartProductPlusWebActivity extends RetrofitActivity {
    public ProductPlusWebView webView;

    public final TorlanixWebActivity.WebViewHandler webViewHandler = new TorlanixWebActivity.WebViewHandler();

    public final WalletLauncherLifecycleObserver productPlusPresenter = new WalletLauncherLifecycleObserver(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.product_plus_web_activity);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.activity_main_toolbar);
        // The toolbar is optional; without it there is no title, theming or navigation listener.
        if (toolbar != null) {
            String title = getString(StringResources.product_plus_web_actionbar_title);
            setSupportActionBar(toolbar);
            setActionBarTitle(title);

            ColorThemeManager colorManager = ColorThemeManager.getInstance();
            // Both colors are derived from the same navigation background color: the main color
            // paints the bar and the sub color its title.
            int colorMainInt = colorManager.getMainThemeColorOrDefault(StaticThemeColors.getNaviBgColor(),
                ColorRes2.default_main_theme_color);
            int colorSubInt = colorManager.getSubThemeColorOrDefault(StaticThemeColors.getNaviBgColor(),
                ColorRes2.default_sub_theme_color);

            toolbar.setBackgroundColor(colorMainInt);
            toolbar.setTitleTextColor(colorSubInt);

            setToolbarNavigationListener(new ToolbarNavigationListener(this));
        }

        BaseBundle extras = getIntent().getExtras();
        // Missing extras are replaced by an empty Bundle, so getString cannot hit a null bundle,
        // but html is null when the key is absent.
        String html = (extras == null ? new Bundle() : extras)
                .getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content");

        LinearLayout scaleLayout = findViewById(ViewIds.id_linear_scale);
        // The handler gets the zoom button layout before it is attached to the web view below.
        webViewHandler.scaleLayout = scaleLayout;
        ImageButton zoomInBtn = findViewById(ViewIds.id_imgbtn_scale_zoomin);
        ViewStyler.applyStyle(zoomInBtn, ViewIds.bg_btn_salepage_zoomin, StaticThemeColors.getButtonColor());
        zoomInBtn.setOnClickListener(new ZoomInClickListener(this));
        ImageButton zoomOutBtn = findViewById(ViewIds.id_imgbtn_scale_zoomout);
        ViewStyler.applyStyle(zoomOutBtn, ViewIds.bg_btn_salepage_zoomout, StaticThemeColors.getButtonColor());
        zoomOutBtn.setOnClickListener(new ZoomOutClickListener(this));

        webView = findViewById(ViewIds.id_web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        // Zoom controls are hidden while built-in zoom stays on, so pinch zoom works and the
        // on-screen buttons come from the layout instead.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        // This lets the page load http resources even when the page itself is https.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setOnFocusChangeListener(new WebViewFocusListener());
        webView.setWebViewClient(new WebViewClientImpl());
        webView.getSettings().setUseWideViewPort(true);
        // The page is loaded from the string with a null base URL and UTF-8 encoding.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        webView.setMyHandler(webViewHandler);
        WebViewUtils.setupWebView(webView);

        BottomNavigationHelper.setWalletClickListener(this, productPlusPresenter.getLauncher());
        BottomNavigationHelper.updateBottomNavVisibility(this, true);
    }

    @Override
    public final void onDestroy() {
        WebView webView = this.webView;
        // Only a web view that still exists is torn down; it is detached from its children,
        // destroyed and then nulled.
        if (null != webView) {
            webView.getSettings().setBuiltInZoomControls(false);
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This assumes webView was set in onCreate and not yet cleared by onDestroy.
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();

        String gaScreenName = getString(StringResources.product_plus_ga_screen_html);
        // Runs on every start, so each return to this screen logs another screen view.
        AnalyticsTracker.getInstance().trackScreen(gaScreenName);
    }
}
