/*
 * Holds one shared WalletAction implementation with no state, reachable through INSTANCE.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class DefaultWalletAction implements WalletAction {
    public static final DefaultWalletAction INSTANCE = new DefaultWalletAction();
}
