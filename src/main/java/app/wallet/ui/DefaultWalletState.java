/*
 * Holds one shared WalletState implementation with no state, reachable through INSTANCE.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class DefaultWalletState implements WalletState {
    public static final DefaultWalletState INSTANCE = new DefaultWalletState();
}
