package app.router2

import android.webkit.WebResourceRequest
import app.wallet.WalletEvent
import app.pelmeto.urloverride.WebScope
import app.wallet.WalletLauncher2.WalletLauncherDefaults.launchWithDefaults
import com.garravio.sdk.wallet.WalletPage

/**
 * 網址符合錢包頁面時交由 launcher 開啟，回傳是否已攔截
 */
class RouterUrlOverrider(
        private val router: LauncherHolder
) : (WebScope, WebResourceRequest?) -> Boolean {
    /**
     * Returns true only when the URL names a wallet page (WalletPage.toWallPage) and the wallet launcher was started, so the
     * caller should skip loading it.
     */
    override fun invoke(urlOverride: WebScope, request: WebResourceRequest?): Boolean {
        var overridden = false
        // A null request or URL becomes an empty string, which is still matched.
        request?.url?.toString().orEmpty().let { url ->
            WalletPage.toWallPage(url)?.let {
                // The raw URL is read again here, so a null request would send a null URL to
                // OpenUrl.
                router.launcher.launchWithDefaults(WalletEvent.OpenUrl(request?.url?.toString()))
                overridden = true
            }
        }
        return overridden
    }
}
