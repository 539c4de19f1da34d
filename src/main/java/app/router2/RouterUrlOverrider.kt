package app.router2

import android.webkit.WebResourceRequest
import app.wallet.WalletEvent
import app.wallet.WalletLauncher2
import app.pelmeto.urloverride.WebScope
import com.garravio.sdk.wallet.v2_2

/**
 * 網址符合錢包頁面時交由 launcher 開啟，回傳是否已攔截
 */
class RouterUrlOverrider(
        private val router: LauncherHolder
) {
    /**
     * Returns true only when v2_2.b matched the URL and the wallet launcher was started, so the
     * caller should skip loading it.
     */
    operator fun invoke(urlOverride: WebScope, request: WebResourceRequest?): Boolean {
        var overridden = false
        // A null request or URL becomes an empty string, which is still passed to v2_2.b.
        request?.url?.toString().orEmpty().let { url ->
            v2_2.b(url)?.let {
                // The raw URL is read again here, so a null request would send a null URL to
                // OpenUrl.
                WalletLauncher2.launchWithDefaults(router.launcher, WalletEvent.OpenUrl(request?.url?.toString()))
                overridden = true
            }
        }
        return overridden
    }
}
