/*
 * Android ViewModel whose only state is one public, mutable cardState field.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

@StabilityInferred(parameters = 0)
public final class WalletViewModel extends ViewModel {
    public ForgetPasscodeFlowData cardState;
}
