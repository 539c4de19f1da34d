package com.garravio.sdk.wallet

/** The wallet page a redirect result names as left (FinishWithRedirectFunction's ActionType.PayOffline). */
typealias ActionType = WalletPage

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

    companion object {
        /** The page whose [landing] value a launch intent carries ("walletLanding"); null when none matches. */
        fun fromValue(value: String?): WalletPage? = values().find { it.landing == value }

        /**
         * The page a user action names (WalletLaunchAction): the action itself or, for a link, its last path
         * segment, matched to a page name ignoring case; null when it names no page.
         */
        fun toWallPage(action: String): WalletPage? {
            val name = android.net.Uri.parse(action).lastPathSegment ?: action
            return values().find { it.name.equals(name, ignoreCase = true) }
        }
    }
}
