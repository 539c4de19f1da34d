/*
 * Pages the wallet can be exited from; WalletPendingResultCallback turns each into a relaunch
 * event.
 */
package app.wallet

enum class WalletAction {
    Manage,
    PayOffline,
    ;

    companion object
}
