/*
 * Intent handler that claims intents whose data string WalletPage recognizes. It launches that URL
 * as an OpenUrl event with the default verify and welcome settings.
 */
package app.wallet

import android.content.Intent
import app.resource.IntentHandler
import app.wallet.WalletLauncher2.WalletLauncherDefaults.launchWithDefaults
import com.garravio.sdk.wallet.WalletPage

internal class WalletDeepLinkHandler(
    private val launcher: WalletLauncher2,
) : IntentHandler {
    override fun matches(intent: Intent): Boolean {
        // A null data string returns false before WalletPage is asked.
        return WalletPage.toWallPage(intent?.dataString ?: return false) != null
    }

    override fun getPriority() = 0

    /**
     * The returned lambda launches only when invoked, and then always reports the intent as
     * handled.
     */
    override fun handle(intent: Intent): () -> Boolean = {
        launcher.launchWithDefaults(WalletEvent.OpenUrl(intent?.dataString))
        true
    }
}
