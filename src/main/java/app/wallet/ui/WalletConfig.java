package app.wallet.ui;

/**
 * Marker interface with no members; DefaultWalletConfig implements it.
 */
public interface WalletConfig {
}
