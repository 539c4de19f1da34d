package app.wallet.ui;

/**
 * Marker interface with no members, so any class can implement it.
 */
public interface WalletCallbacks {
}
