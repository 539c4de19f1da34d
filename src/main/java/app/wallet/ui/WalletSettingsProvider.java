/*
 * Abstract source of wallet settings. Subclasses supply an account id, a WalletPage of settings,
 * and flags for biometrics and restriction.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.WalletPage;

@StabilityInferred(parameters = 1)
public abstract class WalletSettingsProvider {
    public abstract String getAccountId();

    public abstract WalletPage getSettings();

    public abstract boolean isBiometricsEnabled();

    public abstract boolean isRestricted();
}
