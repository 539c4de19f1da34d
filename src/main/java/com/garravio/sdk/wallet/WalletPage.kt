package com.garravio.sdk.wallet

/**
 * The wallet page a launch lands on. [landing] is the value the launch intent carries as "walletLanding"
 * (app.wallet.ui.WalletActivityContract): the page's name.
 */
enum class WalletPage {
    Check,
    ConfirmToPay,
    Manage,
    PayOffline,
    Settings,
    StoredValue,
    UpdatePasscode;

    val landing: String get() = name
}
