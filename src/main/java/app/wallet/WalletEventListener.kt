/*
 * Single callback through which wallet events reach a receiver.
 */
package app.wallet

interface WalletEventListener {
    fun onEvent(event: WalletEvent)
}
