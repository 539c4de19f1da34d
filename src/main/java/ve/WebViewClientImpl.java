package ve;

import android.webkit.WebViewClient;

/**
 * The description page's web client: the page's links open in the same web view (WebView's own
 * client behaviour), not in a browser.
 */
public final class WebViewClientImpl extends WebViewClient {
}
