/*
 * Composable screen that hosts a ManagedWebView and binds it to a WebViewModel. The host is
 * remembered once per composition and handed to AndroidView, while a spinner covers it until the
 * model's progress reaches 100. A DisposableEffect keyed on the host wires the model's listeners,
 * callbacks and a JavaScript bridge into the host, then runs onCreate. The effect returns a
 * WebViewDisposable, so leaving composition destroys the WebView and then runs onExit.
 */
package app.webview2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.pelmeto.urloverride.WebScope
import java.lang.ref.WeakReference
import webview.DownloadListenerProperty
import webview.ProgressUpdater
import webview.TitleUpdater
import webview.UrlUpdater
import webview.WebViewModel

@Composable
fun WebViewContent(
    controller: WebViewModel,
    modifier: Modifier = Modifier,
    onCreate: () -> Unit = EmptyCallback,
    onExit: () -> Unit = EmptyCallbackAlt,
) {
    // viewmodel observation
    val progressState by controller.progress.observeAsState()
    val context = LocalContext.current
    // Remembered so that recomposition reuses the same view, and the factory below returns this
    // instance instead of building a new one.
    val customWebViewHost = remember { ManagedWebView(context) }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { customWebViewHost },
            modifier = Modifier.fillMaxSize()
        )
        // Elvis binds before the comparison, so a null progress counts as 0 and shows the spinner,
        // while a progress of 100 hides it.
        if (progressState?:0 < 100) {
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = MaterialTheme.colors.secondaryVariant,
                strokeWidth = 6.dp
            )
        }
    }
    // lifecycle observation
    DisposableEffect(customWebViewHost) {
        // assign to the different components
        controller.webView = WeakReference(customWebViewHost)
        // The executor also gets only a weak reference, so neither it nor the model keeps the view
        // alive once it is disposed.
        controller.executor.apply {
            viewRef = WeakReference(customWebViewHost)
        }
        // Reads back the reference just set; the JavaScript interface exposes the navigator to
        // page scripts under the name android.
        controller.webView?.get()?.let { managedHost ->
            managedHost.webView.addJavascriptInterface(controller.navigator, "android")
            managedHost.apply {
                onWebErrorListeners = controller.interceptors
                requestListeners = controller.listeners
                urlOverriders = controller.urlOverrider
                // A scope must be set here, because the client consults urlOverriders only when
                // urlScope is non-null.
                urlScope = WebScope()
                onWebViewTitleChanged = TitleUpdater(controller)
                onWebViewProgressChanged = ProgressUpdater(controller)
                onWebViewUrlChanged = UrlUpdater(controller)
                logCollector = controller.webViewConfig
                downloadListenerProvider = DownloadListenerProperty(controller)
            }
        }
        onCreate()
        // Returned as the effect result, so disposal destroys the WebView and then calls onExit.
        WebViewDisposable(customWebViewHost, onExit)
    }
}
