package com.garravio.sdk.wallet

/** The name the manage page uses for the wallet theme's three colours, [app.wallet.ui.WalletThemeColor] (primary, minor, highlight). */
typealias ThemeColors = app.wallet.ui.WalletThemeColor
