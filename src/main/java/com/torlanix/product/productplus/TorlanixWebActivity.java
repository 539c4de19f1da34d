package com.torlanix.product.productplus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.activity.NyActionBarActivity;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.resource.WebViewUtils;

/**
 * A web page screen for the product page's long description: the HTML the product page hands in
 * under {@link #EXTRA_CONTENT} (ProductPageActivity), shown in a zoomable ProductPlusWebView with
 * zoom-in and zoom-out buttons that show while the page is moved or scaled. A subclass gives the
 * title ({@link #setActionBarTitle()}) and hears the page's scale gestures.
 */
public abstract class TorlanixWebActivity extends NyActionBarActivity implements ProductPlusWebView.OnGestureListener {
    /** The extra holding the page's HTML. */
    public static final String EXTRA_CONTENT = "com.torlanix.product.productplus.webviewContent";

    public ProductPlusWebView webView;

    public final WebViewHandler webViewHandler = new WebViewHandler();

    /** Sets the screen's title (through {@link #updateActionBarTitle}). */
    public abstract void setActionBarTitle();

    public void updateActionBarTitle(String title) {
        setActionBarTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.product_plus_web_activity);

        Toolbar toolbar = findViewById(ViewIds.activity_main_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setActionBarTitle();
        }

        webViewHandler.scaleLayout = findViewById(ViewIds.id_linear_scale);
        findViewById(ViewIds.id_imgbtn_scale_zoomin).setOnClickListener(v -> webView.zoomIn());
        findViewById(ViewIds.id_imgbtn_scale_zoomout).setOnClickListener(v -> webView.zoomOut());

        Bundle extras = getIntent().getExtras();
        String html = extras == null ? null : extras.getString(EXTRA_CONTENT);

        webView = findViewById(ViewIds.id_web_content);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // The page's own zoom buttons stand in for the WebView's controls.
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        WebViewUtils.setupWebView(webView);
        webView.setOnGestureListener(this);
        webView.setMyHandler(webViewHandler);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        webViewHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /** Takes the page's gesture messages on the main thread: 1 while the page moves or scales, 0 when it lets go. */
    public static class WebHandler extends Handler {
        public WebHandler() {
            super(Looper.getMainLooper());
        }
    }

    /**
     * Shows the zoom buttons ({@link #scaleLayout}) while the page moves or scales (message 1) and
     * hides them two seconds after it lets go (message 0).
     */
    public static class WebViewHandler extends WebHandler {
        private static final long HIDE_DELAY_MS = 2000L;

        public LinearLayout scaleLayout;

        private final Runnable hide = () -> {
            if (scaleLayout != null) {
                scaleLayout.setVisibility(View.GONE);
            }
        };

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                removeCallbacks(hide);
                if (scaleLayout != null) {
                    scaleLayout.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 0) {
                removeCallbacks(hide);
                postDelayed(hide, HIDE_DELAY_MS);
            }
        }
    }
}
