/*
 * Holds one shared WalletEvent implementation with no state, reachable through INSTANCE.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class DefaultWalletEvent implements WalletEvent {
    public static final DefaultWalletEvent INSTANCE = new DefaultWalletEvent();
}
