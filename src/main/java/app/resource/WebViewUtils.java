/*
 * Applies a fixed set of settings to a WebView. It turns DOM storage on, removes three named
 * JavaScript interfaces, turns password saving off, and sets a consent state chosen by the flag.
 * When the social flag or debug mode is enabled, remote content debugging is turned on for every
 * WebView in the process.
 */
package app.resource;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.debug.DebugMode;
import app.navigation.ConsentChecker;
import app.settings.AppConfig;

/**
 * WebView設定
 */
public final class WebViewUtils {
    /**
     * WebView設定
     *
     * @param webView WebView
     */
    public static final void setupWebView(@Nullable WebView webView) {
        // Passes false, so the consent state applied is LoadingState.Empty.
        configureWebView(webView, false);
    }

    /**
     * WebView設定
     *
     * @param webView WebView
     */
    public static void configureWebView(@Nullable WebView webView, Boolean b) {
        if (webView == null) {
            // A null view is simply ignored, and then no setting, including the debugging switch,
            // is applied.
            return;
        }

        if (AppConfig.INSTANCE.isSocialFlagEnabled() || DebugMode.isEnabled()) {
            // setWebContentsDebuggingEnabled is static and applies to the whole process, and
            // nothing here turns it back off.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setSavePassword(false);
        // True selects LoadingState.None and false selects LoadingState.Empty. A null flag throws
        // NullPointerException on unboxing.
        if(b)
            ConsentChecker.applyState(webView.getContext(), ConsentChecker.LoadingState.None);
        else
            ConsentChecker.applyState(webView.getContext(), ConsentChecker.LoadingState.Empty);
    }
}
