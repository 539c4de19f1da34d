package app.product.viewholder;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Ignores focus requests from page scripts.
 */
public final class ProductWebChromeClient extends WebChromeClient {
    @Override
    public final void onRequestFocus(WebView view) {
        // ignore focus requests from the page
    }
}
