package app.wallet

/**
 * Implemented by screens that can provide the shared wallet launcher.
 */
interface WalletHost {
    fun walletLauncher(): WalletLauncher2
}
