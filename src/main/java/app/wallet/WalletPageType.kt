package app.wallet

/** The wallet page a wallet icon asks for, as the main page's listener (shopmain.WalletListener) names [WalletEvent]. */
typealias WalletPageType = WalletEvent
