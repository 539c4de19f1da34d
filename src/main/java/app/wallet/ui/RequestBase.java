/*
 * Abstract base whose only state is a public, mutable token string; the result handlers cast their
 * argument to this type.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class RequestBase {
    public String token;
}
