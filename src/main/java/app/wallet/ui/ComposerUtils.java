/*
 * Returns whatever the Compose material helper reports for the given composer.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;

public final class ComposerUtils {
    public static boolean isComposing(Composer composer) {
        return androidx.compose.material.d_2.a(composer);
    }
}
