/*
 * Declares a type that exposes a WalletLauncher2 to its users.
 */
package app.wallet

interface WalletHost {
    val launcher: WalletLauncher2
}
