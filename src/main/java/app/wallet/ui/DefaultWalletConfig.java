/*
 * Holds one shared WalletConfig implementation with no state, reachable through INSTANCE.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class DefaultWalletConfig implements WalletConfig {
    public static final DefaultWalletConfig INSTANCE = new DefaultWalletConfig();
}
