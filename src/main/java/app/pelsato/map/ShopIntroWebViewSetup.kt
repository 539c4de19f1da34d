/*
 * Launches ShopIntroWebViewLoader in a new coroutine of the given scope and returns at once. The
 * load is cancelled together with that scope.
 */
package app.pelsato.map

import android.webkit.WebView
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShopIntroWebViewSetup (
    val webView: WebView,
    val fragment: O2OStoreDetailFragment,
    val logErrors: Boolean
) {
    fun invokeSuspend(
        scope: CoroutineScope,
    ) {
        scope.launch {
            ShopIntroWebViewLoader(webView, fragment, logErrors).invokeSuspend()
        }
    }
}
