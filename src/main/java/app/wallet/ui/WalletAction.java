package app.wallet.ui;

/**
 * Marker interface with no members; DefaultWalletAction implements it.
 */
public interface WalletAction {
}
