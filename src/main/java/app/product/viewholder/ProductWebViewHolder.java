/*
 * Pairs a product web view with a blur image: the constructor configures the web view once, and
 * bind ignores the item's content, only choosing by the global limited flag which view is shown.
 */
package app.product.viewholder;

import androidx.annotation.NonNull;

import app.adapter.ItemViewHolder;
import app.helper.AppFlags;
import app.product.model.ProductOptionalText;
import app.resource.ViewIds;
import app.resource.WebViewUtils;
import app.theme.ViewHelper;

import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.torlanix.product.productplus.viewholders.ProductWebView;

public final class ProductWebViewHolder extends ItemViewHolder<ProductOptionalText> {
    public final ProductWebView webView;
    public final ImageView blurView;

    public ProductWebViewHolder(@NonNull View itemView) {
        super(itemView);
        ViewHelper.applyStyle(itemView);
        this.webView = itemView.findViewById(ViewIds.viewholder_product_webview);
        this.blurView = itemView.findViewById(ViewIds.viewholder_product_blur_iv);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        // Cached resources are used even when expired; the network is used only on a cache miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The chrome client drops the page's focus requests, and together with setFocusable(false)
        // this keeps the web view from taking focus from the views around it.
        webView.setWebChromeClient(new ProductWebChromeClient());
        webView.setFocusable(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        WebViewUtils.setupWebView(webView);

    }

    @Override
    public final void bind(ProductOptionalText productOptionalText) {
        // Both branches set both views, so a recycled holder never keeps the other state; GONE
        // also frees the hidden view's space.
        boolean isLimited = AppFlags.instance.isLimited();
        if (isLimited) {
            blurView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
