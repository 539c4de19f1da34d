/*
 * Forwards all four arguments unchanged to ComposeOutlines.invokeMaterializer and adds a fixed
 * integer constant as the last argument.
 */
package app.coupon.ui2;

import androidx.compose.animation.ComposeOutlines;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

public final class ComposeAnimationHelper {
    public static void animate(final int type, final Function3 callback, final SkippableUpdater recomposer, final Composer composer) {
        ComposeOutlines.invokeMaterializer(type, callback, recomposer, composer, 2058660585);
    }
}
