/*
 * Turns a WalletLaunchInfo into a wallet launch. Without a token, it encodes the event as a
 * wallet-redirect URL and hands it to WalletLaunchCallback. With a token, it picks one launch
 * callback per event type and starts it on the owner's walletLauncher. Results go to the owner's
 * result listener, or to IgnoreResultHandler when none is set. A null info does nothing.
 */
package app.wallet

import android.net.Uri
import app.wallet.WalletEvent.Back
import app.wallet.WalletEvent.Close
import app.wallet.WalletEvent.Dismiss
import app.wallet.WalletEvent.OpenUrl
import app.wallet.WalletEvent.PayWithUrl
import app.wallet.WalletEvent.Refresh
import app.wallet.WalletEvent.StoredValue
import app.wallet.ui.ConfirmPayLauncher
import app.wallet.ui.LaunchCheckLambda
import app.wallet.ui.LaunchManageWalletLambda
import app.wallet.ui.PayOfflineLauncher
import app.wallet.ui.PermissionRequestLambda
import app.wallet.ui.StoredValueLauncher
import com.garravio.sdk.wallet.WalletLaunchAction

internal class WalletLaunchHandler(val owner: WalletSdkController) : (WalletLaunchInfo?) -> Unit {
    override fun invoke(type: WalletLaunchInfo?) {
        if (type != null) {
            // Built up front but used only on the tokenless path.
            val launchCallback = WalletLaunchCallback(owner)
            val handler = owner.resultListener
            if (type.token == null) {
                // No token yet: encode the requested event as a redirect URL and go through login first
                val url = Uri.Builder().scheme("wallet-redirect")
                    .authority(type.type::class.simpleName)
                val helloworld = type.type
                if (helloworld is OpenUrl) {
                    url.appendQueryParameter("url",helloworld.url)
                } else if (helloworld is PayWithUrl) {
                    url.appendQueryParameter("url",helloworld.url)
                } else if (helloworld is StoredValue) {
                    url.appendQueryParameter("id",helloworld.storedId)
                    url.appendQueryParameter("idType",helloworld.idType.name)
                }
                val webViewUrl = url.build().toString()
                // WalletLaunchCallback then chooses the login or coupon launcher by the welcome
                // flag.
                launchCallback.invoke(webViewUrl)
            } else {
                // With a token, the info's verify and welcome flags are passed unchanged to every
                // launch callback.
                val shouldVerify = type.shouldVerify
                val shouldWelcome = type.shouldWelcome
                // Inside this block `this` is the walletLauncher, and it is passed as the first
                // argument to each callback constructor.
                with(owner.walletLauncher) {
                    // Back maps to LaunchManageWalletLambda, StoredValue to StoredValueLauncher,
                    // PayWithUrl to ConfirmPayLauncher and Close to PayOfflineLauncher. Dismiss
                    // maps to LaunchCheckLambda, Refresh to PermissionRequestLambda and OpenUrl to
                    // WalletLaunchAction. Any other event type launches nothing.
                    when(type.type) {
                        is Back -> launch(
                            launchCallback = LaunchManageWalletLambda(
                                this,
                                type.token,
                                shouldVerify,
                                shouldWelcome,
                            ),
                            resultHandler = handler ?: IgnoreResultHandler.instance
                        )
                        is StoredValue -> launch(launchCallback = StoredValueLauncher(
                            this,
                            type.token,
                            shouldVerify,
                            shouldWelcome,
                            type.type.storedId,
                            type.type.idType,
                        ), resultHandler = handler ?: IgnoreResultHandler.instance)
                        is PayWithUrl -> {
                            val url = type.type.url
                            // A PayWithUrl whose URL is null launches nothing and reports nothing.
                            if(url != null){
                                launch(launchCallback = ConfirmPayLauncher(
                                    this,
                                    type.token,
                                    url,
                                    shouldVerify,
                                    shouldWelcome,
                                ), resultHandler = handler ?: IgnoreResultHandler.instance)
                            }
                        }
                        is Close -> launch(launchCallback = PayOfflineLauncher(
                            this,
                            type.token,
                            shouldVerify,
                            shouldWelcome,
                        ), resultHandler = handler ?: IgnoreResultHandler.instance)
                        is Dismiss -> launch(launchCallback = LaunchCheckLambda(
                            this,
                            type.token,
                            shouldVerify,
                            shouldWelcome,
                        ), resultHandler = handler ?: IgnoreResultHandler.instance)
                        is Refresh -> launch(launchCallback = PermissionRequestLambda(
                            this,
                            type.token,
                            shouldVerify,
                            shouldWelcome,
                        ), resultHandler = handler ?: IgnoreResultHandler.instance)
                        is OpenUrl -> {
                            val url = type.type.url
                            if(url != null){
                                // WalletLaunchAction takes the URL before the token, while
                                // ConfirmPayLauncher takes the token first. Keep the order when
                                // editing either.
                                launch(launchCallback = WalletLaunchAction(
                                    this,
                                    url,
                                    type.token,
                                    shouldVerify,
                                    shouldWelcome,
                                ), resultHandler = handler ?: IgnoreResultHandler.instance)
                            }
                        }
                    }
                }
            }
        }
    }
}
