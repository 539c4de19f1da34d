/*
 * Input for WalletLaunchHandler. A null token routes the event through login first, and the two
 * flags are used only when a token is present.
 */
package app.wallet

data class WalletLaunchInfo(
    val token: String?,
    val type: WalletEvent,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
)
