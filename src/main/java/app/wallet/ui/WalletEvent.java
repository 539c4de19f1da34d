package app.wallet.ui;

/**
 * Marker interface with no members; DefaultWalletEvent implements it.
 */
public interface WalletEvent {
}
