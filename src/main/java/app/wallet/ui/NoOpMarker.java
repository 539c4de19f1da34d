/*
 * Single shared implementation of the empty Marker2 interface, holding no state.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class NoOpMarker implements Marker2 {
    public static final NoOpMarker INSTANCE = new NoOpMarker();
}
