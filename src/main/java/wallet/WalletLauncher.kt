package wallet

/** The wallet launcher an activity's WalletLauncherLifecycleObserver hands out (app.wallet.WalletLauncher2). */
typealias WalletLauncher = app.wallet.WalletLauncher2
