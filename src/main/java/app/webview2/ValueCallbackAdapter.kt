/*
 * Adapts a Kotlin lambda to ValueCallback, passing each value, null included, unchanged.
 */
package app.webview2

import android.webkit.ValueCallback

internal class ValueCallbackAdapter(
    private val callback: (String?) -> Unit
): ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        callback(value)
    }
}
