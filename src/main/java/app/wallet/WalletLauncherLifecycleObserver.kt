/*
 * Gives an activity a lazily chosen wallet launcher tied to its lifecycle. The observer registers
 * itself on construction, builds the launcher in onCreate and binds it to the lifecycle owner on
 * every onStart. As in the fragment provider, the wallet2 flag picks the SDK controller or the
 * plain launcher only while the cache is empty.
 */
package app.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.settings.AppConfig

internal class WalletLauncherLifecycleObserver(private val activity: ComponentActivity) : DefaultLifecycleObserver, WalletHost {

    private var cachedLauncher: WalletLauncher2? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override val launcher: WalletLauncher2
        get() {
            return cachedLauncher ?: run {
                val isFeatureOnWallet2 = AppConfig.deviceConfig.features().wallet().isWallet2Enabled()
                if (isFeatureOnWallet2) {
                    WalletSdkController(activity)
                } else {
                    WalletLauncher(activity)
                }
            }.also { cachedLauncher = it }
        }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Reading the getter fills the cache here, so onStart always finds a launcher to bind.
        cachedLauncher = launcher
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Runs on each start, so bind is called again after every stop/start cycle.
        cachedLauncher?.bind(owner)
    }

}
