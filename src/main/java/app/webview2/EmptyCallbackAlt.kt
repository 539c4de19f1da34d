/*
 * No-op used as the default onExit of WebViewContent.
 */
package app.webview2

internal object EmptyCallbackAlt: () -> Unit {
    override fun invoke() {}
}
