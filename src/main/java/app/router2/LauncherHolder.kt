/*
 * Holds one WalletLauncher2 so that both routers here reach the same launcher.
 */
package app.router2

import app.wallet.WalletLauncher2

@Suppress("MemberVisibilityCanBePrivate")
class LauncherHolder(val launcher: WalletLauncher2)
