package app.config2

/** The app's feature switches in its settings (raw/info "features"), read through [DeviceConfig.features]. */
class FeatureConfig {
    private val wallet: WalletFeatures? = null

    fun wallet(): WalletFeatures = wallet ?: WalletFeatures()

    private val storedValueEnabled: Boolean = false

    /** Whether the shop offers stored value ("features": {"storedValueEnabled": ...}): the CMS member card shows the member's only then. */
    fun isStoredValueEnabled(): Boolean = storedValueEnabled
}

/**
 * The wallet's switches ("features": {"wallet": {...}}): the wallet SDK (wallet 2) instead of the plain launcher, and
 * its welcome step before the wallet opens. Off unless the settings turn them on.
 */
class WalletFeatures {
    private val wallet2Enabled: Boolean = false
    private val walletWelcomeEnabled: Boolean = false
    private val publishableKey: String = ""

    fun isWallet2Enabled(): Boolean = wallet2Enabled

    fun isWalletWelcomeEnabled(): Boolean = walletWelcomeEnabled

    /** The wallet SDK's publishable key (WalletSdkController stores it where the SDK reads it). */
    fun getPublishableKey(): String = publishableKey
}
