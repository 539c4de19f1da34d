package payment2

import app.wallet.ui.WalletThemeColor

/** The confirm-to-pay page's name for the wallet theme colours, [WalletThemeColor]. */
typealias CardColors = WalletThemeColor
