/*
 * No-op used as the default onCreate of WebViewContent.
 */
package app.webview2

internal object EmptyCallback: () -> Unit {
    override fun invoke() {}
}
