package app.wallet.ui

/** The wallet SDK's environment the app picks (WalletSdkController.saveWalletConfig: Sandbox when the adult check is on). */
enum class Environment2 {
    Sandbox,
    Production,
}
