/*
 * A WalletResponse subtype that declares no members of its own.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class EmptyRequest extends WalletResponse {
}
