package app.wallet.ui;

/**
 * Marker interface with no members; DefaultWalletState implements it.
 */
public interface WalletState {
}
