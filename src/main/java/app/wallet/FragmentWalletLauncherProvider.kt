/*
 * Supplies the fragment's wallet launcher, built on first read and then reused. The wallet2 flag
 * picks the SDK-backed controller or the context-based launcher.
 */
package app.wallet

import android.content.Context
import androidx.fragment.app.Fragment
import app.settings.AppConfig

internal class FragmentWalletLauncherProvider(private val fragment: Fragment) : WalletHost {

    private var cachedLauncher: WalletLauncher2? = null

    override val launcher: WalletLauncher2
        get() {
            // The flag is read only while the cache is empty, so a later flag change keeps the
            // launcher already made. The first read needs an attached fragment, since
            // requireContext throws otherwise.
            return cachedLauncher ?: run {
                val isFeatureOnWallet2 = AppConfig.deviceConfig.features().wallet().isWallet2Enabled()
                if (isFeatureOnWallet2) {
                    WalletSdkController(fragment)
                } else {
                    WalletLauncher(fragment.requireContext())
                }
            }.also { cachedLauncher = it }

        }

}
